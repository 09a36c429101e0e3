/*
 * Plain holder for one gate location parsed from its JSON object.
 */
package com.welsanix.sky.grabsdk.delivery;

public class DeliverySearchLocation {

    public String LocationDescription;
    public boolean  IsNewLocationType;
    public int LocationGateIndex;
    public String LocationType;

}
