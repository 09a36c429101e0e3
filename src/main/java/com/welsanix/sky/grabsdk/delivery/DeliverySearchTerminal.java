/*
 * Plain holder for one terminal's display description and name.
 */
package com.welsanix.sky.grabsdk.delivery;

public class DeliverySearchTerminal {

    public String TerminalDescription;
    public String  Terminal;

}
