/*
 * Shows a dialog for a store that cannot currently be ordered from, with two buttons: one records
 * the user's interest in the store and one shows it on the map. The constructor only stores the
 * values the buttons need. The map button appears only when a poiID is present and acts only when
 * the host activity is a CursusActivityCartIconBase. The interest button logs through
 * PortalProvider and then uses alertMessage for a thank-you note. The context inflates the views,
 * while fragmentActivity is the one passed to the logging call and the map call.
 */
package com.welsanix.sky.grabsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class StoreUnavailableOptionsDialog {
    /**
     * Host activity used for the interest log and, when it is a CursusActivityCartIconBase, for
     * showing the map.
     */
    public FragmentActivity fragmentActivity;
    public Context context;
    public String storeWaypointID;
    public String poiID;
    public String airportIdent;
    public String storeName;

    /**
     * The parameter order places airportIdent before poiID, unlike the field order, so callers
     * must follow the signature.
     */
    public StoreUnavailableOptionsDialog(Context context, FragmentActivity fragmentActivity, String storeWaypointID, String airportIdent, String poiID, String storeName) {
        this.context = context;
        this.fragmentActivity = fragmentActivity;
        this.storeWaypointID = storeWaypointID;
        this.poiID = poiID;
        this.airportIdent = airportIdent;
        this.storeName = storeName;
    }

    /**
     * Builds a one-button alert from the shared alert layout with the Grab alert title; the OK
     * button only dismisses it.
     */
    public void alertMessage( String message )
    {
        View alertCustomDialog = LayoutInflater.from(context).inflate(AppResources.layout.post_webservice_alert_prompt, null);
        AlertDialog.Builder alertdDialog = new AlertDialog.Builder(context);
        alertdDialog.setView(alertCustomDialog);
        final AlertDialog userPasswordAlertDialog = alertdDialog.create();
        StyledTextView alertHeader = (StyledTextView)alertCustomDialog.findViewById(AppResources.id.alertHeader);
        alertHeader.setText(Grab.getAlertTitle());
        TextView alertText = (TextView) alertCustomDialog.findViewById(AppResources.id.alertText);
        alertText.setText(message);
        StyledTextView textViewOkay = (StyledTextView)alertCustomDialog.findViewById(AppResources.id.okayConfirmation);
        textViewOkay.setText("OK");
        // A zero highlight color means no style is set, so the layout's own text color stays.
        if ( Grab.getGrabStyles().getGrabHighlightedTextColor() != 0 ) {
            textViewOkay.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
        }

        textViewOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPasswordAlertDialog.dismiss();
            }
        });

        userPasswordAlertDialog.show();
    }

    /**
     * Builds and shows the two-button prompt; each button dismisses the prompt before doing its
     * own work.
     */
    public void showDialog() {
        View storeUnavailableDialog = LayoutInflater.from(context).inflate(AppResources.layout.prompt_with_button, null);
        AlertDialog.Builder alertdDialog = new AlertDialog.Builder(context);
        alertdDialog.setView(storeUnavailableDialog);

        TextView description = (StyledTextView)storeUnavailableDialog.findViewById(AppResources.id.prompt_button_message);
        Button sendNotification = (Button) storeUnavailableDialog.findViewById(AppResources.id.prompt_button_send);
        Button showMap = (Button) storeUnavailableDialog.findViewById(AppResources.id.prompt_button_map);

        // The store name is substituted into the localized prompt string with String.format.
        description.setText(String.format(context.getString(AppResources.string.prompt_want_to_see), storeName));

        // Without a point of interest there is nothing to show on the map, so the button is
        // removed from layout entirely.
        if(!StringHelpers.isNullOrEmpty(poiID)) {
            showMap.setVisibility(View.VISIBLE);
        } else {
            showMap.setVisibility(View.GONE);
        }

        int nColorEnabledBackground     =  context.getResources().getColor(AppResources.color.cursus_white);
        int nColorEnabledText;

        // fall back to the default green when no highlight color is styled
        if ( Grab.getGrabStyles().getGrabHighlightedTextColor() != 0 ) {
            nColorEnabledText           = Grab.getGrabStyles().getGrabHighlightedTextColor();
        } else {
            nColorEnabledText           = context.getResources().getColor(AppResources.color.primaryColor_green);
        }

        // Both buttons get identical color state lists built from the same two colors.
        sendNotification.setTextColor(Utils.getButtonTextColorWithStates(nColorEnabledText, nColorEnabledBackground, nColorEnabledText));
        showMap.setTextColor(Utils.getButtonTextColorWithStates(nColorEnabledText, nColorEnabledBackground, nColorEnabledText));

        // The background takes white and the text color in swapped positions, with a 1dp value
        // converted to pixels for both buttons.
        sendNotification.setBackground(Utils.getButtonBackgroundWithStates(nColorEnabledBackground, nColorEnabledText, nColorEnabledText, nColorEnabledBackground, 0, (int) Utils.convertDpToPixel(context, 1)));
        showMap.setBackground(Utils.getButtonBackgroundWithStates(nColorEnabledBackground, nColorEnabledText, nColorEnabledText, nColorEnabledBackground, 0, (int)Utils.convertDpToPixel(context, 1)));

        alertdDialog.setCancelable(true);

        // The dialog is created before the listeners so their click handlers can dismiss it.
        final AlertDialog alert = alertdDialog.create();
        sendNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();

                PortalProvider portalProvider = new PortalProvider();
                // Interest is recorded against storeWaypointID; the thank-you alert is shown right
                // after the call returns.
                portalProvider.logOfflineWaypointTapInterest(fragmentActivity, storeWaypointID, false, null);
                alertMessage(context.getString(AppResources.string.thank_you_for_your_response));
            }
        });

        // If either ID is empty or the host is not a CursusActivityCartIconBase, a tap only closes
        // the prompt.
        showMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();

                //Need to make sure the POI and airport ident are present - depending
                //on the app, these values might not be set
                if(!StringHelpers.isNullOrEmpty(poiID) && !StringHelpers.isNullOrEmpty(airportIdent) &&
                        CursusActivityCartIconBase.class.isAssignableFrom(fragmentActivity.getClass())) {

                    ((CursusActivityCartIconBase)fragmentActivity).showPoiOnMap(poiID, airportIdent);
                }
            }
        });
        alert.show();
    }
}
