/*
 * Tracks the airports where the user has opted into marketing, in a JSON file named
 * marketingOptIn. That file holds the first name, last name, email and an arrAirports array of
 * airport idents. The current airport and its marketing message come from the JSON in the cursus
 * file. The setCustomerMarketingDictionary overloads create or load the record and add or remove
 * the current airport, and isCustomerMarketingDictionary reports whether it is listed.
 * getMarketingMessageHTML turns the message's anchor tags into clickable spans, and
 * sendMarketingOptIn posts a choice to the server through CustomerProvider.
 */
package com.welsanix.sky.grabsdk.commonclasses;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.CursusData;
import com.welsanix.sky.grabsdk.CursusEndUserLiscenceAgreement;
import com.welsanix.sky.grabsdk.CustomerProvider;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.models.CursusMarketingMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketingOptInData extends CursusActivityBase {

    /**
     * Context used for every file read and write, and for starting the link activity.
     */
    public final Context mContext;

    /**
     * Loads the stored record, or creates one from the given names with an empty airport list when
     * reading fails or returns empty text. An existing record keeps its stored names, so the
     * arguments matter only on first creation. The result is always written back before returning.
     */
    public JSONObject setCustomerMarketingDictionary(String firstName, String lastName,String email)
    {
        String encryptedData = "";
        try {
            encryptedData = CursusData.readFromFile(mContext, "marketingOptIn");
        }
        catch (Exception e) {}
        JSONObject jsonObject = new JSONObject();
        try{
            if(encryptedData == null || encryptedData.length() == 0)
            {
                jsonObject.put("firstName", firstName);
                jsonObject.put("lastName", lastName);
                jsonObject.put("email",email);
                JSONArray arr = new JSONArray();
                jsonObject.put("arrAirports",arr);
            }
            else {
                jsonObject = new JSONObject(encryptedData);
                try {
                    // A presence check only: if getJSONArray throws, an empty array is put in its
                    // place.
                    JSONArray arr = jsonObject.getJSONArray("arrAirports");
                    int n = arr.length();
                } catch (Exception ex) {
                    JSONArray arr2 = new JSONArray();
                    try {
                        jsonObject.put("arrAirports",arr2);
                    }catch (Exception exx){}
                }
            }
        }
        catch (Exception e)
        {

        }
        String xx = jsonObject.toString();
        CursusData.writeToFile(mContext, jsonObject.toString(),"marketingOptIn");
        return jsonObject;
    }
    /**
     * Applies an opt-in choice for the current airport. marketingOptInYN must be exactly true or
     * false; any other value changes nothing, and the file is rewritten only when the list
     * changes. Example: with list [ABC] and current airport ABC, false finds index 0 and leaves
     * []. With the same list, true finds ABC already present and writes nothing.
     */
    public JSONObject setCustomerMarketingDictionary(String firstName, String lastName, String email, String marketingOptInYN)
    {
        JSONObject customerJSON = new JSONObject();
        try {
            customerJSON = setCustomerMarketingDictionary(firstName,lastName,email);
            JSONArray arr = customerJSON.getJSONArray("arrAirports");
            int n = arr.length();
            String curAirportID = getCurrentAirport(mContext);
            int iOnArray = -1;
            for (int i = 0; i < arr.length(); i++) {
                String str = arr.getString(i);
                // The match is case-sensitive, and getCurrentAirport uppercases the ident. An
                // empty ident from a failed lookup is compared and stored like any other value.
                if (curAirportID.equals(str))
                {
                    iOnArray = i;
                    break;
                }
            }
            if (marketingOptInYN.equals("true") && iOnArray <0) {
                arr.put(curAirportID);
                CursusData.writeToFile(mContext, customerJSON.toString(), "marketingOptIn");
            } else {
                if (marketingOptInYN.equals("false") && iOnArray >= 0) {
                    arr.remove(iOnArray);
                    CursusData.writeToFile(mContext, customerJSON.toString(), "marketingOptIn");
                }
            }
        }catch (Exception ex){}
        return customerJSON;
    }

    public MarketingOptInData(Context context){
        mContext = context;
    }

    /**
     * Reads currentAirport.airportIdent from the cursus file, uppercased. Any failure, including a
     * missing key, gives an empty string.
     */
    private String getCurrentAirport(Context context) {
        try {
            String encryptedData = CursusData.readFromFile(context,"cursus");
            JSONObject airportDataJSON = new JSONObject(encryptedData);
            airportDataJSON = airportDataJSON.getJSONObject("currentAirport");
            String airportIdent = airportDataJSON.getString("airportIdent").toUpperCase();
            return airportIdent;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the stored record without creating or changing it. Gives an empty JSONObject if the
     * file is missing, empty or not valid JSON.
     */
    public JSONObject getCustomerMarketingDictionary(){
        JSONObject customerJSON = new JSONObject();
        String encryptedData = "";
        try {
            encryptedData = CursusData.readFromFile(mContext, "marketingOptIn");
        }
        catch (Exception e) {}
        try {
            if(encryptedData != null && encryptedData.length() != 0) {
                    customerJSON = new JSONObject(encryptedData);
            }
        }
        catch (Exception e){}
        return customerJSON;
    }

    /**
     * Returns currentAirport.grabMarketingMessage from the cursus file, or an empty string on any
     * failure.
     */
    public String getMarketingMessage() {
        try {
            String encryptedData = CursusData.readFromFile(mContext,"cursus");
            JSONObject airportDataJSON = new JSONObject(encryptedData);
            airportDataJSON = airportDataJSON.getJSONObject("currentAirport");
            String message = airportDataJSON.getString("grabMarketingMessage");
            if (message != null && message.length() > 0) {
                return message;
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * Text without a closing anchor tag is returned as is. Otherwise each piece cut at </a> is
     * split at the opening href into plain text and tag, then at the closing quote into URL and
     * link text. Example: Hi <a href="u">terms</a> yields Hi terms with a span over characters 3
     * to 8.
     */
    public SpannableStringBuilder getMarketingMessageHTML() {
        String prevText = getMarketingMessage();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(prevText);
        if(prevText.indexOf("</a>") >= 0)
        {
            String[] htmlLinks = prevText.split("</a>");

            ArrayList<CursusMarketingMessage> arrMarketingMsg = new ArrayList<>();
            for(int i=0; i < htmlLinks.length; i++){
                CursusMarketingMessage cursusMarketingMessage = new CursusMarketingMessage();
                cursusMarketingMessage.setHrefURL("");
                cursusMarketingMessage.setLinkText("");
                cursusMarketingMessage.setNonHtmlText("");
                String str = htmlLinks[i];
                String[] msgParts = str.split("<a href=\"");
                if(msgParts != null && msgParts.length > 0) {
                    cursusMarketingMessage.setNonHtmlText(msgParts[0]);
                }
                if(msgParts != null && msgParts.length > 1){
                    msgParts = msgParts[1].split("\">");
                    if(msgParts != null && msgParts.length > 1){
                        cursusMarketingMessage.setHrefURL(msgParts[0]);
                        cursusMarketingMessage.setLinkText(msgParts[1]);
                    }
                }
                arrMarketingMsg.add(cursusMarketingMessage);
                String xx = cursusMarketingMessage.getNonHtmlText();
                xx = cursusMarketingMessage.getLinkText();
            }

            spannableString = new SpannableStringBuilder("");
            for(int i=0; i < arrMarketingMsg.size(); i++){
                CursusMarketingMessage cursusMarketingMessage = arrMarketingMsg.get(i);
                // A piece missing either the URL or the link text is skipped entirely, its plain
                // text included, so text after the last link is not appended.
                if(cursusMarketingMessage != null && cursusMarketingMessage.getLinkText().length() > 0 && cursusMarketingMessage.getHrefURL().length() > 0) {
                    spannableString.append(cursusMarketingMessage.getNonHtmlText());
                    spannableString.append(cursusMarketingMessage.getLinkText());

                    // the link text was just appended, so it ends the builder
                    int start = spannableString.length() - cursusMarketingMessage.getLinkText().length();
                    int end = start + cursusMarketingMessage.getLinkText().length();

                    // The span's own URL is empty. onClick is overridden to open
                    // CursusEndUserLiscenceAgreement with the piece's URL and link text as the
                    // webURL and webTitle extras.
                    spannableString.setSpan(new URLSpan(""){
                        @Override
                        public void onClick(View widget) {
                            String xx = cursusMarketingMessage.getHrefURL();
                            xx = cursusMarketingMessage.getLinkText();
                            xx = cursusMarketingMessage.getNonHtmlText();
                            Intent intent = new Intent(mContext, CursusEndUserLiscenceAgreement.class);
                            intent.putExtra("webURL", cursusMarketingMessage.getHrefURL());
                            intent.putExtra("webTitle",cursusMarketingMessage.getLinkText());
                            mContext.startActivity(intent);
                        }
                    },start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);



                }
            }

        }
        return spannableString;
    }
    /**
     * True when the current airport has a non-empty marketing message.
     */
    public boolean hasMarketingMessage() {
        try {
            String prevText = getMarketingMessage();
            if (prevText != null && prevText.length() > 0) {
               return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * True only when the message contains a closing anchor tag, the same test
     * getMarketingMessageHTML uses to decide whether to build links.
     */
    public boolean hasMarketingMessageWithHTML() {
        try {
            String prevText = getMarketingMessage();
            if (prevText != null && prevText.length() > 0) {
                if(prevText.indexOf("</a>") >= 0)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the record without writing it and reports whether the current airport's ident is in
     * arrAirports. A missing file, bad JSON or a missing array all give false.
     */
    public boolean isCustomerMarketingDictionary(){
        JSONObject customerJSON = new JSONObject();
        String encryptedData = "";
        try {
            encryptedData = CursusData.readFromFile(mContext, "marketingOptIn");
        }
        catch (Exception e) {}
        try {
            if(encryptedData != null && encryptedData.length() != 0) {
                customerJSON = new JSONObject(encryptedData);
            }
        }
        catch (Exception e){}
        try {
            JSONArray arr = customerJSON.getJSONArray("arrAirports");
            int n = arr.length();
            String curAirportID = getCurrentAirport(mContext);
            int iOnArray = -1;
            for (int i = 0; i < arr.length(); i++) {
                String str = arr.getString(i);
                if (curAirportID.equals(str)) {
                    iOnArray = i;
                    break;
                }
            }
            if(iOnArray >= 0) {
                return true;
            }
            else
            {
                return false;
            }

        } catch (Exception ex) {
            return false;
        }
    }
    /**
     * Sends the opt-in choice for the current airport to the server. The response callback only
     * reads the error, and this method leaves the local marketingOptIn record unchanged.
     */
    public void sendMarketingOptIn(Context context, String firstName, String lastName, String email, String isOptInYN) {
        String airportID = getCurrentAirport(context);

        CustomerProvider customerProvider = new CustomerProvider();
        // This object itself is passed as the activity for the request.
        CursusActivityBase cursusActivityBase = (CursusActivityBase)this;
        Procedure<HttpGenericResponse<JSONObject>> procedure = new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> inputObject) {
                Exception err = inputObject.Error;
            }
        };
        customerProvider.CustomerSaveAirportMarketingMessageOptIn(cursusActivityBase, firstName, airportID, lastName, email, isOptInYN, procedure);
    }
}
