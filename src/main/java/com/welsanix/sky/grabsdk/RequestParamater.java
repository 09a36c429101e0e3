/*
 * Holds one key/value string pair and passes it through Android's Parcelable mechanism so it can
 * travel inside an Intent or Bundle. writeToParcel and the Parcel constructor must agree on the
 * same two-element array, with the key first and the value second.
 */
package com.welsanix.sky.grabsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestParamater implements Parcelable {
    public String KEY;
    public String VALUE;

    public RequestParamater(String key, String value) {
        KEY = key;
        VALUE = value;
    }

    /*from parcel*/ public RequestParamater(Parcel in) {
        // readStringArray fills an array the caller supplies, so it must be sized to the two
        // entries writeToParcel writes.
        String[] data = new String[2];

        in.readStringArray(data);

        KEY = data[0];
        VALUE = data[1];
    }

    //region getters and setters

    public String getKEY() {
        return KEY;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setKEY(String KEY) {
        this.KEY = KEY;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    //endregion

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The key goes first and the value second; the Parcel constructor reads them back at
        // indexes 0 and 1 in that order.
        dest.writeStringArray(new String[] {KEY, VALUE});
    }

    /**
     * Parcel and Bundle readers use this creator to rebuild instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RequestParamater> CREATOR =
            new Parcelable.Creator<RequestParamater>() {

                @Override public RequestParamater createFromParcel(Parcel source) {
                    return new RequestParamater(source);
                }

                @Override public RequestParamater[] newArray(int size) {
                    return new RequestParamater[size];
                }
            };
}
