/*
 * Plain data holder for one airport: identification, name, city, coordinates kept as strings, an
 * int version and whether the Grab menu is enabled, exposed both as public fields and through
 * getters and setters.
 */
package com.welsanix.sky.grabsdk;

public class CursusAirport {

    public String airportIdentification, airportName, airportLatitude, airportLongitude,city;
    public int airportVersion;

    public boolean grabMenuEnabled;

    public String getAirportIdentification() {
        return airportIdentification;
    }

    public void setAirportIdentification(String airportIdentification) {
        this.airportIdentification = airportIdentification;
    }
    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    /**
     * getGrabMenuEnabled and isGrabMenuEnabled return the same field, so either accessor style
     * reads it.
     */
    public boolean getGrabMenuEnabled() {
        return grabMenuEnabled;
    }

    public boolean isGrabMenuEnabled() {
        return grabMenuEnabled;
    }

    public void setGrabMenuEnabled(boolean grabMenuEnabled) {
        this.grabMenuEnabled = grabMenuEnabled;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return city;
    }

    public void setAirportLongitude(String airportLongitude) {
        this.airportLongitude = airportLongitude;
    }
    public String getAirportLongitude() {
        return airportLongitude;
    }

    public void setAirportLatitude(String airportLatitude) {
        this.airportLatitude = airportLatitude;
    }
    public String getAirportLatitude() {
        return airportLatitude;
    }

    public void setAirportVersion(int airportVersion) {
        this.airportVersion = airportVersion;
    }

    public int getAirportVersion() {
        return airportVersion;
    }
}
