/*
 * Plain holder for airport-level order settings.
 */
package com.welsanix.sky.grabsdk;

public class GrabOrderAirportInfo {

    public String airportIdent;
    public boolean euDataCenter;
    public String currencySymbol;
    public String euVATDisclaimer;
    public boolean dorvoMexEnabled;

}
