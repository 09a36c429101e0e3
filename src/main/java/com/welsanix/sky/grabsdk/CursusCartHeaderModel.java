/*
 * Builds the cart header's display values (store name, airport, nearby gate and prep time) from a
 * cart through getInstance and exposes them through getters and setters.
 */
package com.welsanix.sky.grabsdk;

public class CursusCartHeaderModel {

    public String _Airport;
    public String _PrepareTime;
    public String _StoreName;
    public String _nearGate;

    public static CursusCartHeaderModel getInstance(GrabCart cart) {
        CursusCartHeaderModel model = new CursusCartHeaderModel();
        // Each value falls back to "" when the cart is null, so the getters then return empty
        // text; values from a non-null cart pass through unchanged, null included.
        model.setStoreName((cart == null) ? "" :cart.getStoreName());
        model.setAirport((cart == null) ? "" : cart.getAirportIdentifier());
        model.setnearGate((cart == null) ? "" : cart.getStoreNearGate());
        model.setPrepareTime((cart == null) ?  "" : cart.getStorePrepTime());
        return model;
    }

    public String getAirport(){
        return _Airport;
    }

    public String getPrepareTime() {
        return _PrepareTime;
    }

    public String getStoreName() {
        return _StoreName;
    }

    public String getnearGate() {
        return _nearGate;
    }

    public void setAirport(String value){
        _Airport = value;
    }

    public void setPrepareTime(String value) {
        _PrepareTime = value;
    }

    public void setStoreName(String value) {
        _StoreName = value;
    }

    public void setnearGate(String value) {
        _nearGate = value;
    }

}
