package com.welsanix.sky.grabsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Read order in the Parcel constructor must match the write order in writeToParcel field for
 * field; adding a field means adding it at the same spot in both.
 */
public class DeliveryLocationInfo implements Parcelable {
    public DeliveryLocationInfo(Parcel in) {
        airlineName = in.readString();
        flightTime = in.readString();
        flightNumber = in.readString();
        AirportCode = in.readString();
        TerminalName = in.readString();
        Gate = in.readString();
        EstimatedDeliveryTime = in.readString();
        DeliveryNotes = in.readString();
        GateInfoOriginDisplay = in.readString();
        origin = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false.
        fromFlight = in.readByte() != 0;
    }

    public static final Creator<DeliveryLocationInfo> CREATOR = new Creator<DeliveryLocationInfo>() {
        @Override
        public DeliveryLocationInfo createFromParcel(Parcel in) {
            return new DeliveryLocationInfo(in);
        }

        @Override
        public DeliveryLocationInfo[] newArray(int size) {
            return new DeliveryLocationInfo[size];
        }
    };

    public String getAirlineName() {
        return airlineName;
    }

    public String getFlightTime() {
        return flightTime;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    /**
     * These getters return "" instead of null; the airline name, flight time, flight number and
     * origin getters do not.
     */
    public String getAirportCode() {
        return AirportCode == null? "":AirportCode;
    }

    public String getTerminalName() {
        return TerminalName == null? "":TerminalName;
    }

    public String getGate() {
        return Gate == null? "":Gate;
    }

    public String getEstimatedDeliveryTime() {
        return EstimatedDeliveryTime == null? "":EstimatedDeliveryTime;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDeliveryNotes() {
        return DeliveryNotes == null? "":DeliveryNotes;
    }

    public String getGateInfoOriginDisplay() {
        return GateInfoOriginDisplay == null? "":GateInfoOriginDisplay;
    }

    public boolean isFromFlight() {
        return fromFlight;
    }

    public String airlineName;
    public String flightTime;
    public String flightNumber;
    public String AirportCode;
    public String TerminalName;
    public String Gate;
    public String EstimatedDeliveryTime;
    public String origin;
    public String DeliveryNotes;
    public String GateInfoOriginDisplay;
    public boolean fromFlight;



    /**
     * Constructor to set the DeliveryLocationInfo object based on a given terminal, gate, and origin.
     *
     * @param terminal terminal number to deliver to
     * @param gate gate number to deliver to
     * @param origin string to display as origin airport information
     */
    public DeliveryLocationInfo(String terminal, String gate, String origin) {
        TerminalName = terminal;
        Gate = gate;
        GateInfoOriginDisplay = origin;
        fromFlight = false;
    }

    /**
     * Constructor to set the DeliveryLocationInfo object based on a DeliverySearchFlight object.
     *
     * @param flight DeliverySearchFlight object containing a terminal and gate to deliver to
     */
    public DeliveryLocationInfo(DeliverySearchFlight flight) {
        TerminalName = flight.Terminal;
        Gate = flight.GateNumber;
        GateInfoOriginDisplay = flight.GateInfoOriginDisplay;
        airlineName = flight.AirlineName;
        flightTime = flight.FlightTime;
        flightNumber = flight.FlightNumber;
        AirportCode = flight.AirlineCode;
        origin = flight.origin;
        fromFlight = true;
    }

    /**
     * Set the airport code.
     *
     * @param airportCode airport code
     */
    public void setAirportCode(String airportCode) {
        this.AirportCode = airportCode;
    }

    /**
     * Set the estimated delivery time.
     *
     * @param estimatedDeliveryTime text that represents the estimated delivery time
     */
    public void setEstimatedDeliveryTime(String estimatedDeliveryTime) {
        this.EstimatedDeliveryTime = estimatedDeliveryTime;
    }

    /**
     * Set any notes that should be delivered with the order.
     *
     * @param deliveryNotes string providing any information necessary for the delivery of the
     *                      order
     */
    public void setDeliveryNotes(String deliveryNotes) {
        this.DeliveryNotes = deliveryNotes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airlineName);
        dest.writeString(flightTime);
        dest.writeString(flightNumber);
        dest.writeString(AirportCode);
        dest.writeString(TerminalName);
        dest.writeString(Gate);
        dest.writeString(EstimatedDeliveryTime);
        dest.writeString(DeliveryNotes);
        dest.writeString(GateInfoOriginDisplay);
        dest.writeString(origin);
        dest.writeByte((byte) (fromFlight ? 1 : 0));
    }
}
