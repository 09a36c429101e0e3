/*
 * Records user-action tracks in a JSON object kept in an app file, and syncs that object with the
 * server through CustomerProvider. Each public method first rereads and parses the file into the
 * shared dictTracks field, falling back to an empty object. It then changes the object and writes
 * the whole thing back. Server callbacks run later and write whatever dictTracks holds at that
 * moment. getCustomerTrackDictionary fills in identity keys and asks for a customerID,
 * logCustomerAction appends entries to "arrTracks", sendCustomerLog posts them and drops the ones
 * sent, and updateCustomerTrack refreshes the stored email and customerID.
 */
package com.welsanix.sky.grabsdk.util;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.welsanix.sky.grabsdk.CursusBaseProvider;
import com.welsanix.sky.grabsdk.CursusData;
import com.welsanix.sky.grabsdk.CustomerProvider;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.WebserviceHandler;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CursusLog extends CursusBaseProvider {
    /**
     * Shared by every method and by the server callbacks. Each call replaces it with a fresh parse
     * of the file, so a callback that reads this field may see an object loaded by a later call.
     */
    public JSONObject dictTracks = null;
    public Context context;
    /**
     * Holds the activity from the latest call. The callbacks write the file through this field, so
     * they use whichever activity was passed most recently.
     */
    public FragmentActivity logActivity;

    /**
     * These track IDs are passed as trackID to logCustomerAction. They are strings "1" through
     * "68". Because they are instance fields, reading them requires a CursusLog instance.
     */
    public final String TRACK_Onboard_View_1 = "1";
    public final String TRACK_Onboard_View_2 = "2";
    public final String TRACK_Onboard_View_3 = "3";
    public final String TRACK_Onboard_View_4 = "4";
    public final String TRACK_Airport_View = "5";
    public final String TRACK_Store_View = "6";
    public final String TRACK_Inventory_Item_View = "7";
    public final String TRACK_Upsale_View = "8";
    public final String TRACK_Upsale_Addition = "9";
    public final String TRACK_Upsale_Cancel = "10";
    public final String TRACK_Featured_Item_In_Cart = "11";
    public final String TRACK_Featured_Item_Tapped_Added_To_Cart = "12";
    public final String TRACK_Favorites_View = "13";
    public final String TRACK_Favorites_Add_From_Star = "14";
    public final String TRACK_Favorites_Add_To_Cart = "15";
    public final String TRACK_Settings_View = "16";
    public final String TRACK_Settings_Change_Name = "17";
    public final String TRACK_Settings_Change_Mobile_Phone = "18";
    public final String TRACK_Login_Grab = "19";
    public final String TRACK_Logout_Grab = "20";
    public final String TRACK_Payment_View = "21";
    public final String TRACK_Payment_Addition = "22";
    public final String TRACK_Payment_Removal = "23";
    public final String TRACK_Help_View = "24";
    public final String TRACK_Help_View_Grab_FAQ = "25";
    public final String TRACK_Help_Open_Ticket = "26";
    public final String TRACK_Help_View_Tickets = "27";
    public final String TRACK_EULA_View = "28";
    public final String TRACK_Privacy_Policy_View = "29";
    public final String TRACK_Search_View = "30";
    public final String TRACK_Filter_View = "31";
    public final String TRACK_Map_View = "32";
    public final String TRACK_Invite_Share_View = "33";
    public final String TRACK_Inventory_Options_View = "34";
    public final String TRACK_Inventory_Options_Quantity_Change = "35";
    public final String TRACK_Store_Menu_Category_Selection = "36";
    public final String TRACK_Cart_View = "37";
    public final String TRACK_Cart_Add_More = "38";
    public final String TRACK_Cart_Remove_Item = "39";
    public final String TRACK_Checkout_View = "40";
    public final String TRACK_Checkout_Add_Promo_Code = "41";
    public final String TRACK_Checkout_Add_New_Payment_Method = "42";
    public final String TRACK_Checkout_Place_Order = "43";
    public final String TRACK_Checkout_Hold_Order = "44";
    public final String TRACK_Checkout_Cancel_Order = "45";
    public final String TRACK_Checkout_Which_Should_I_Choose = "46";
    public final String TRACK_Order_History_View = "47";
    public final String TRACK_Order_History_Place_Order = "48";
    public final String TRACK_Order_History_Cancel_Order = "49";
    public final String TRACK_Order_History_Take_Me_There = "50";
    public final String TRACK_Settings_Change_Text = "51";
    public final String TRACK_Settings_Change_Notifications = "52";
    public final String TRACK_Favorites_Removed = "53";
    public final String TRACK_Favorites_Added = "54";
    public final String TRACK_Payment_CardIO = "55";
    public final String TRACK_Shopping_Food_Button_Selected = "56";
    public final String TRACK_Shopping_Retail_Button_Selected = "57";
    public final String TRACK_Shopping_Services_Button_Selected = "58";
    public final String TRACK_Ratings_View = "59";
    public final String TRACK_Ratings_View_Star_Comment_Selected = "60";
    public final String TRACK_Ratings_View_Save_Review = "61";
    public final String TRACK_Ratings_View_Continue_Shopping_Button = "62";
    public final String TRACK_Store_Menu_Info_Button_Selected = "63";
    public final String TRACK_Store_Menu_Gate_Button_Selected = "64";
    public final String TRACK_Invite_Share_Button_Selected = "65";
    public final String TRACK_Settings_Change_Photo = "66";
    public final String TRACK_Place_Order_Result = "67";
    public final String TRACK_Home_Button_Pressed = "68";

    //region CUSTOMER TRACK
    //return dictionary (key,value) containing all tracks
    public JSONObject getCustomerTrackDictionary(FragmentActivity activity) throws JSONException {
        logActivity = activity;

        //read track file and create the dictionary object
        try {
            String strJSONFile = CursusData.readFromFile(activity, "dictSisense");
            // Any exception from reading or parsing, not only a missing file, starts an empty
            // dictionary. Once that dictionary is written, it replaces the earlier file contents.
            dictTracks = new JSONObject(strJSONFile);
        } catch (Exception e) {
            //create dictionary if no file exist
            dictTracks = new JSONObject();
        }


        //insert user's email into track
        String strEmail = "";
        try {
            // If getting the email throws, strEmail stays "" and is stored as "". isNull treats ""
            // as present, so this method never replaces a stored email later; only
            // updateCustomerTrack can.
            strEmail = Grab.getLoginManager().getUserEmail(logActivity);
        } catch (Exception e) {
        }

        try {
            if (dictTracks.isNull("email")) {
                dictTracks.put("email", strEmail); //add to dictTracks
            }

            //insert kobp into track
            if (dictTracks.isNull("kobp")) {
                dictTracks.put("kobp", WebserviceHandler.getKOBP()); //add to dictTracks
            }

            //create new unique key and track in system for next log session
            if (dictTracks.isNull("deviceUniqueKey")) {
                String deviceUniqueKey = UUID.randomUUID().toString();
                dictTracks.put("deviceUniqueKey", deviceUniqueKey);
            }

            //insert device name into track
            if (dictTracks.isNull("deviceType")) {
                String deviceType = Build.MANUFACTURER + "-" + Build.PRODUCT + "-" + Build.MODEL;
                dictTracks.put("deviceType", deviceType);
            }

            //declare an array to store tracks and add to dictionary
            if (dictTracks.isNull("arrTracks")) {
                JSONArray arrTracks = new JSONArray();
                dictTracks.put("arrTracks", arrTracks);
            }

            // isNull covers an absent key, and the length check also treats a stored empty string
            // as missing.
            if (dictTracks.isNull("customerID") || dictTracks.getString("customerID").length() == 0) {    //check for null or empty customerID

                //send dictionary of deviceUniqueKey with customerID is null
                CustomerProvider customer = new CustomerProvider();
                // Sends the deviceUniqueKey and deviceType that were stored or just generated
                // above, together with the email found earlier.
                customer.customer_Track_SaveCreateCustomerID(logActivity, strEmail, dictTracks.getString("deviceUniqueKey"), dictTracks.getString("deviceType"),
                        new Procedure<HttpGenericResponse<JSONObject>>() {
                            @Override
                            public void execute(HttpGenericResponse<JSONObject> response) {
                                try {
                                    JSONObject responseObject;

                                    if (response != null && response.Error == null && !StringHelpers.isNullOrEmpty(response.ResponseString)) {
                                        responseObject = new JSONObject(response.ResponseString);

                                        //check if returning customerID is successful or not YES=string, NO=null or empty string
                                        if (responseObject.isNull("customerID") || responseObject.getString("customerID").length() <= 0) {
                                            dictTracks.remove("customerID");
                                            dictTracks.remove("deviceUniqueKey");
                                        } else {
                                            String strCustomerID = responseObject.getString("customerID");

                                            dictTracks.remove("customerID");
                                            dictTracks.put("customerID", strCustomerID);
                                        }

                                        //write dictionary to file
                                        String strJSONFile = dictTracks.toString();
                                        CursusData.writeToFile(logActivity, strJSONFile, "dictSisense");
                                    }
                                } catch (JSONException ignored) {

                                }
                            }
                        });
            }

            // A stored token is never replaced by a newer one, because the key is only filled
            // while it is absent or null.
            if (dictTracks.isNull("partnerTrackingToken") && !StringHelpers.isNullOrEmpty(Grab.getPartnerTrackingToken())) {
                dictTracks.put("partnerTrackingToken", Grab.getPartnerTrackingToken());
            }
        } catch (Exception e) {

        }
        // If any step in the try throws, the keys after it are skipped and the partly filled
        // dictionary is returned.
        return dictTracks;
    }

    /**
     * Always returns true, even if the append or write fails. If arrTracks is missing, it is
     * created before the track is appended.
     */
    public boolean logCustomerAction(FragmentActivity activity, String trackID, String trackData) {
        try {
            logActivity = activity;

            //read track file and create the dictionary object
            String strJSONFile = "";
            try {
                strJSONFile = CursusData.readFromFile(activity, "dictSisense");
                dictTracks = new JSONObject(strJSONFile);
            } catch (Exception e) {
                dictTracks = new JSONObject();
            }

            //add track to json file
            try {
                Date date;
                // The timestamp is text in the device locale's default date-time style, formatted
                // in GMT, rather than an epoch number.
                DateFormat formatter = DateFormat.getDateTimeInstance();
                formatter.setTimeZone(TimeZone.getTimeZone("gmt"));

                date = new Date();

                JSONObject trackAttrib = new JSONObject();
                trackAttrib.put("trackDateTimeUTC", formatter.format(date));
                trackAttrib.put("trackID", trackID);
                trackAttrib.put("trackData", trackData);

                // optJSONArray returns null both when arrTracks is absent and when it holds a
                // non-array value. In either case a new empty array replaces it.
                JSONArray array = dictTracks.optJSONArray("arrTracks");
                if (array == null) {
                    array = new JSONArray();
                    dictTracks.put("arrTracks", array);
                }
                array.put(trackAttrib);

                strJSONFile = dictTracks.toString();
                // Every unsent track is rewritten on each call, so the file keeps growing until
                // sendCustomerLog trims it.
                CursusData.writeToFile(logActivity, strJSONFile, "dictSisense");
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Always returns true; success is known only in the callback. Only the tracks that were sent
     * are removed when the callback succeeds.
     */
    public boolean sendCustomerLog(FragmentActivity activity) {
        logActivity = activity;

        //read track file and create the dictionary object
        String strJSONFile = "";
        try {
            strJSONFile = CursusData.readFromFile(activity, "dictSisense");
            dictTracks = new JSONObject(strJSONFile);
        } catch (Exception e) {
            dictTracks = new JSONObject();
        }

        //posts customer tracks to the server
        final JSONObject sentTracks = dictTracks;
        // Counting the tracks now lets the callback remove exactly those. Tracks appended to the
        // file while the request is in flight come after them in the array.
        final int sentCount = sentTracks.optJSONArray("arrTracks") == null ? 0 : sentTracks.optJSONArray("arrTracks").length();
        CustomerProvider customer = new CustomerProvider();
        customer.customer_Track_SaveTrackByCustomerID(logActivity, dictTracks, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {

                // A failed or empty response leaves the file as it is, so the same tracks are
                // posted again on the next call.
                if (response != null && response.Error == null && !StringHelpers.isNullOrEmpty(response.ResponseString)) {

                    //remove track dictionary if successful
                    try {
                        JSONObject current;
                        try {
                            // Rereads the file so that tracks logged during the request survive.
                            // For example, if 5 tracks were sent and 2 were logged meanwhile, the
                            // stored array has 7 entries and the loop keeps entries 5 and 6.
                            current = new JSONObject(CursusData.readFromFile(logActivity, "dictSisense"));
                        } catch (Exception e) {
                            // If the reread fails, the posted object is trimmed instead, dropping
                            // its first sentCount entries.
                            current = sentTracks;
                        }
                        JSONArray stored = current.optJSONArray("arrTracks");

                        JSONArray arrTracks = new JSONArray(); //declare a new array to store tracks
                        for (int i = sentCount; stored != null && i < stored.length(); i++) {
                            arrTracks.put(stored.get(i));
                        }
                        current.put("arrTracks", arrTracks);
                        // The trimmed object becomes the shared dictTracks, and the lines below
                        // write that field.
                        dictTracks = current;
                    } catch (JSONException e) {
                    }


                    //write dictionary to file
                    String strJSONFile = dictTracks.toString();
                    CursusData.writeToFile(logActivity, strJSONFile, "dictSisense");
                }
            }
        });

        return true;
    }

    /**
     * Returns true once the request has been started, not when the server accepts it. It returns
     * false only if an exception escapes while the request is being set up.
     */
    public boolean updateCustomerTrack(FragmentActivity activity) {
        logActivity = activity;

        //read track file and create the dictionary object
        String strJSONFile = "";
        try {
            strJSONFile = CursusData.readFromFile(activity, "dictSisense");
            dictTracks = new JSONObject(strJSONFile);
        } catch (Exception e) {
            dictTracks = new JSONObject();
        }

        try {
            String strEmail = "";
            try {
                strEmail = Grab.getLoginManager().getUserEmail(logActivity);
            } catch (Exception e) {
            }

            //send dictionary request to update saved email of saved customer object
            CustomerProvider customer = new CustomerProvider();

            String strCustomerID = "";
            String strDeviceKey = "";

            // customerID is read first. If it is absent, getString throws before deviceUniqueKey
            // is read, so both are sent as "".
            try {
                strCustomerID = dictTracks.getString("customerID");
                strDeviceKey = dictTracks.getString("deviceUniqueKey");
            } catch (JSONException e) {
            }

            customer.customer_Track_UpdateEmailByCustomerID(logActivity, strEmail, strDeviceKey, strCustomerID, new Procedure<HttpGenericResponse<JSONObject>>() {
                @Override
                public void execute(HttpGenericResponse<JSONObject> response) {
                    try {
                        JSONObject responseObject;

                        if (response != null && response.Error == null && !StringHelpers.isNullOrEmpty(response.ResponseString)) {

                            responseObject = new JSONObject(response.ResponseString);

                            //check if returning customerID is successful or not YES=string, NO=null or empty string
                            if (responseObject.isNull("customerID") || responseObject.getString("customerID").length() <= 0) {
                                dictTracks.remove("customerID");
                                dictTracks.remove("deviceUniqueKey");
                            } else {
                                String strCustomerID = responseObject.getString("customerID");
                                // Both values are read before anything is removed. A reply missing
                                // "email" therefore throws here, and dictTracks and the file stay
                                // unchanged.
                                String strEmail = responseObject.getString("email");

                                dictTracks.remove("customerID");
                                dictTracks.put("customerID", strCustomerID);
                                dictTracks.remove("email");
                                dictTracks.put("email", strEmail);
                            }
                        } else {
                            // A failed response leaves the stored identifiers and the file as
                            // they are.
                            return;
                        }

                        //write dictionary to file
                        String strJSONFile = dictTracks.toString();
                        // Writes the shared dictTracks field, which another call may have reloaded
                        // from the file since this request was sent.
                        CursusData.writeToFile(logActivity, strJSONFile, "dictSisense");
                    } catch (JSONException e) {
                    }
                }
            });
        } catch (Exception e) {
            return false;
        }

        return true;
    }
    //endregion

}
