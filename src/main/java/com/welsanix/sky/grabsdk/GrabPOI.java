/*
 * Plain holder for a point of interest: its name, button label, image name and waypoint ID. Each
 * is a public field with a matching getter and setter, and nothing is validated.
 */
package com.welsanix.sky.grabsdk;

public class GrabPOI {

    public String name;
    public String buttonLabel;
    public String imageName;
    public String waypointId;
    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getImageName() {
        return imageName;
    }

    public String getName() {
        return name;
    }

    public String getWaypointId() {
        return waypointId;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWaypointId(String waypointId) {
        this.waypointId = waypointId;
    }

}
