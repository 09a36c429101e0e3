/*
 * Asks whether the user is an EU resident and, when the starting intent allows it, also asks for
 * location permission and for receiving information, then returns the answers as boolean result
 * extras. onCreate reads the two show flags, then styles and wires the views. Every click goes
 * through onClick, which updates the selection and then calls changeContinueButtonState. That
 * method shows the option checkboxes only after Yes is chosen and enables Continue only when
 * hasValidContent holds.
 */
package com.welsanix.sky.grabsdk.legal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.CursusEndUserLiscenceAgreement;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.SharedPreferencesKeys;
import com.welsanix.sky.grabsdk.StyledTextView;
import com.welsanix.sky.grabsdk.Utils;
import com.welsanix.sky.grabsdk.util.CursusLog;

import java.lang.ref.WeakReference;

public class CursusEULegalNoticeActivity extends CursusActivityBase implements View.OnClickListener {

	/**
	 * Default page addresses, used when shared preferences hold none; see setAgreementText.
	 */
	public static String strEULA_URL = "https://webtop.example/airportinformation/eula/MobileApplicationEndUserLicenseAgreement.html";
	public static String strPRIVACY_URL = "https://webtop.example/airportinformation/privacypolicy/PrivacyPolicy.html";

	/**
	 * Keys of the boolean result extras that onBackPressed and the Continue button send back to
	 * the caller.
	 */
	public static String IS_EU_RESIDENT_NAME = "CursusEULegalNoticeActivity.IS_EU_RESIDENT_NAME";
	public static String GAVE_PERMISSION_NAME = "CursusEULegalNoticeActivity.GAVE_PERMISSION_NAME";
	public static String RECEIVE_INFORMATION_NAME = "CursusEULegalNoticeActivity.RECEIVE_INFORMATION_NAME";
	/**
	 * Set to true only by onBackPressed, so the caller can tell a back exit from an answered form.
	 */
	public static String NO_RESPONSE = "CursusEULegalNoticeActivity.NO_RESPONSE";
	/**
	 * Input extras read in onCreate; a missing extra counts as true, so both options show by
	 * default.
	 */
	public static String SHOW_RECEIVE_INFORMATION_NAME = "CursusEULegalNoticeActivity.SHOW_RECEIVE_INFORMATION_NAME";
	public static String SHOW_LOCATION_PERMISSION_NAME = "CursusEULegalNoticeActivity.SHOW_LOCATION_PERMISSION_NAME";

	public WeakReference<CursusEULegalNoticeActivity> weakActivityRef;

	public StyledTextView yesTextView;
	public StyledTextView noTextView;
	public CheckBox chkGivePermission;
	public StyledTextView txtGivePermission;
	public CheckBox chkReceiveInformation;
	public StyledTextView txtReceiveInformation;
	public StyledTextView txtAgreement;
    public Button continueButton;

	/**
	 * Both default to true and are overwritten from the starting intent in onCreate;
	 * changeContinueButtonState reads them to choose which option views it touches.
	 */
	public boolean showReceiveInformation = true;
	public boolean showLocationPermission = true;

	@Override
	public void onBackPressed() {
		// Back answers No to every question and returns RESULT_CANCELED, whatever was selected on
		// screen.
		Intent output = new Intent();
		output.putExtra(IS_EU_RESIDENT_NAME, false);
		output.putExtra(GAVE_PERMISSION_NAME, false);
		output.putExtra(RECEIVE_INFORMATION_NAME, false);
		output.putExtra(NO_RESPONSE, true);
		setResult(Activity.RESULT_CANCELED, output);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Yes and No act as a radio pair: clicking the unselected one selects it and deselects the
		// other, and clicking the selected one changes nothing, so a choice can be switched but
		// not cleared.
		if(v == yesTextView) {
			if(!yesTextView.isSelected()) {
				yesTextView.setSelected(!yesTextView.isSelected());
				noTextView.setSelected(!yesTextView.isSelected());
			}
		} else if (v == noTextView) {
			if(!noTextView.isSelected()) {
				noTextView.setSelected(!noTextView.isSelected());
				yesTextView.setSelected(!noTextView.isSelected());
			}
		} else if (v == chkGivePermission || v == txtGivePermission) {
			givePermissionOnClick(v);
		} else if (v == chkReceiveInformation || v == txtReceiveInformation) {
			receiveInformationOnClick(v);
		} else if (v == continueButton) {
			// The result extras mirror the current screen state; RESULT_OK is sent only when
			// hasValidContent holds, which is the same rule that enables this button.
			Intent output = new Intent();
			output.putExtra(IS_EU_RESIDENT_NAME, yesTextView.isSelected());
			output.putExtra(GAVE_PERMISSION_NAME, chkGivePermission.isChecked());
			output.putExtra(RECEIVE_INFORMATION_NAME, chkReceiveInformation.isChecked());
			setResult(hasValidContent() ? Activity.RESULT_OK : Activity.RESULT_CANCELED, output);
			finish();
		}

		// The selected choice uses the style's continue-button color, or the green resource when
		// the style returns 0, meaning no color is set; the other choice turns gray.
		if(v == yesTextView || v == noTextView){
            int grabButtonColor = Grab.getGrabStyles().getGrabContinueButtonBackgroundColor();
            if(grabButtonColor == 0){
                grabButtonColor = getResources().getColor(AppResources.color.primaryColor_green);
            }
			int deselectedColor = getResources().getColor(AppResources.color.cursus_gray);

            yesTextView.setTextColor(yesTextView.isSelected() ? grabButtonColor :  deselectedColor);
            noTextView.setTextColor(noTextView.isSelected() ? grabButtonColor : deselectedColor);
		}

		// Runs after every click, so option visibility and the Continue button follow the latest
		// state.
		changeContinueButtonState();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent startingIntent = getIntent();
        if(startingIntent != null) {
            // Read before the layout is built, so the flags are set by the time
            // changeContinueButtonState and the hide steps at the end of onCreate use them.
            showReceiveInformation = startingIntent.getBooleanExtra(SHOW_RECEIVE_INFORMATION_NAME, true);
            showLocationPermission = startingIntent.getBooleanExtra(SHOW_LOCATION_PERMISSION_NAME, true);
        }

        setContentView(AppResources.layout.activity_eu_legal_notice);

	    weakActivityRef = new WeakReference<>(this);

		toolbar = findViewById(AppResources.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getActionBarTitleWithCustomFont(getString(AppResources.string.eu_legal_notice)));
		setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));

		Drawable upArrow = getTintedBackButton();
		toolbar.setNavigationIcon(upArrow);
		// The toolbar arrow finishes without calling setResult, unlike onBackPressed, so none of
		// the result extras reach the caller.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Drawable iconCheckoutCheckDrawable = getResources().getDrawable(AppResources.drawable.icon_checkout_check);
		if(Grab.getGrabStyles().getMenuOptionSelectionColor() != 0) {
			iconCheckoutCheckDrawable.setColorFilter(Grab.getGrabStyles().getMenuOptionSelectionColor(), PorterDuff.Mode.SRC_IN);
		}

		yesTextView = findViewById(AppResources.id.activity_eu_legal_notice_yesTextView);
		noTextView = findViewById(AppResources.id.activity_eu_legal_notice_noTextView);

		// Both choices start with gray text, the same deselected color onClick uses.
		yesTextView.setTextColor(getResources().getColor(AppResources.color.cursus_gray));
		noTextView.setTextColor(getResources().getColor(AppResources.color.cursus_gray));

		// A style value of 0 means no color is configured, so the green resource is used instead.
		int grabButtonColor = Grab.getGrabStyles().getGrabContinueButtonBackgroundColor();
		if(grabButtonColor == 0){
			grabButtonColor = getResources().getColor(AppResources.color.primaryColor_green);
		}

		// A 3 dp corner radius and a 1 dp border, converted to pixels for the screen density.
		int borderRadius = Utils.convertDpToPixelInt(this, 3);
		int borderWidth =  Utils.convertDpToPixelInt(this, 1);

		yesTextView.setBackground(
				Utils.getButtonBackgroundWithStates(
						getResources().getColor(AppResources.color.background_gray_light),
						getResources().getColor(AppResources.color.store_item_unavailable_gray),
						getResources().getColor(AppResources.color.grab_text_light_gray),
						getResources().getColor(AppResources.color.cursus_gray),
						0,
						0,
						getResources().getColor(AppResources.color.cursus_white),
						grabButtonColor,
					borderRadius,
					borderWidth
				)
		);

		noTextView.setBackground(
				Utils.getButtonBackgroundWithStates(
						getResources().getColor(AppResources.color.background_gray_light),
						getResources().getColor(AppResources.color.store_item_unavailable_gray),
						getResources().getColor(AppResources.color.grab_text_light_gray),
						getResources().getColor(AppResources.color.cursus_gray),
						0,
						0,
						getResources().getColor(AppResources.color.cursus_white),
						grabButtonColor,
					borderRadius,
					borderWidth
				)
		);

		chkGivePermission = findViewById(AppResources.id.activity_eu_legal_notice_chkGivePermission);
		txtGivePermission = findViewById(AppResources.id.activity_eu_legal_notice_txtGivePermission);

		chkReceiveInformation = findViewById(AppResources.id.activity_eu_legal_notice_chkReceiveInformation);
		txtReceiveInformation = findViewById(AppResources.id.activity_eu_legal_notice_txtReceiveInformation);

		txtAgreement = findViewById(AppResources.id.activity_eu_legal_notice_agreementTextView);
		setAgreementText();

        continueButton = (Button) findViewById(AppResources.id.activity_eu_legal_notice_continueButton);

		View[] views = {yesTextView, noTextView, chkGivePermission, txtGivePermission, chkReceiveInformation, txtReceiveInformation, continueButton};
		for(View v : views){
		    v.setOnClickListener(this);
        }

		// Runs before the hide steps below. Hidden options are left out of
		// changeContinueButtonState's view lists, so their GONE state survives later calls that
		// switch the other options between VISIBLE and INVISIBLE.
		changeContinueButtonState();

        if(!showReceiveInformation){
            chkReceiveInformation.setVisibility(View.GONE);
            txtReceiveInformation.setVisibility(View.GONE);
        }

		if(!showLocationPermission){
			chkGivePermission.setVisibility(View.GONE);
			txtGivePermission.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Recomputes option visibility and Continue styling from the current selection; it touches
	 * only the option views whose show flag is true.
	 */
	private void changeContinueButtonState(){
		View[] views;

		if (showReceiveInformation && showLocationPermission) {
			views = new View[]{chkGivePermission, txtGivePermission, chkReceiveInformation, txtReceiveInformation};
		}else if (showReceiveInformation) {
			views = new View[]{chkReceiveInformation, txtReceiveInformation};
		}else if (showLocationPermission) {
			views = new View[]{chkGivePermission, txtGivePermission};
		}else {
			views = new View[]{};
		}

		// INVISIBLE rather than GONE keeps the options' layout space while Yes is not selected.
		int visibility = yesTextView.isSelected() ? View.VISIBLE : View.INVISIBLE;

		for(View v : views){
			v.setVisibility(visibility);
		}

        if(hasValidContent()) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }

        int grabColor = Grab.getGrabStyles().getGrabContinueButtonBackgroundColor();
        if(grabColor == 0){
            grabColor = getResources().getColor(AppResources.color.primaryColor_green);
        }

		int pressedColor = Utils.getPressedColor(grabColor);

        // A disabled button gets the same gray for its normal and pressed states, so a press shows
        // no feedback.
        if(!continueButton.isEnabled()){
            grabColor = getResources().getColor(AppResources.color.radio_button_gray);
            pressedColor = getResources().getColor(AppResources.color.radio_button_gray);
        }

		int borderRadius = Utils.convertDpToPixelInt(this, 3);
		continueButton.setBackground(
				Utils.getButtonBackgroundWithStates(
						grabColor,
						grabColor,
						pressedColor,
						pressedColor,
						getResources().getColor(AppResources.color.grab_text_light_gray),
						getResources().getColor(AppResources.color.grab_text_light_gray),
						borderRadius,
						0
				)
		);
	}

	private void setAgreementText() {
		// The span text and strLinks come from the same string, so phrase offsets found in
		// strLinks apply directly to span.
		SpannableStringBuilder span = new SpannableStringBuilder(getResources().getString(AppResources.string.eu_legal_notice_description));
		String strLinks = getResources().getString(AppResources.string.eu_legal_notice_description);
        // Each row pairs a phrase to link with a URLSpan address; the address is empty because
        // onClick is overridden to open the agreement activity instead.
        String[][] strURLs =
				{
                    { getResources().getString(AppResources.string.eu_legal_notice_description_span1), "" },
                    { getResources().getString(AppResources.string.eu_legal_notice_description_span2), "" }
                };

		SharedPreferences pref = SharedPreferencesKeys.getSharedPreferencesCommon();
		final String strPrivacyUrl = SharedPreferencesKeys.getString(pref, SharedPreferencesKeys.privacyPolicyURL, strPRIVACY_URL);
		final String strEULAUrl = SharedPreferencesKeys.getString(pref, SharedPreferencesKeys.eulaURL, strEULA_URL);

		for (final String[] strURLInfos: strURLs) {
			// indexOf returns -1 for a missing phrase, so only phrases found after the first
			// character get a link.
			int position = strLinks.indexOf(strURLInfos[0]);
			if (position > 0) {
				span.setSpan(new URLSpan(strURLInfos[1]) {
					@Override
					public void onClick(View view) {
						// The clicked phrase is matched against the first span string to choose
						// the license page; any other phrase opens the privacy page.
						if (strURLInfos[0].equalsIgnoreCase(getResources().getString(AppResources.string.eu_legal_notice_description_span1))) {
						    // Logging failures are swallowed so that they never block opening the
						    // page.
						    try{ new CursusLog().logCustomerAction(CursusEULegalNoticeActivity.this, "28", ""); } catch(Exception e){}
							Intent intent = new Intent(weakActivityRef.get(), CursusEndUserLiscenceAgreement.class);
							// The page address travels to the agreement activity in the webURL
							// extra.
							intent.putExtra("webURL", strEULAUrl);
							weakActivityRef.get().startActivity(intent);
						} else {
						    try{ new CursusLog().logCustomerAction(CursusEULegalNoticeActivity.this, "29", ""); } catch(Exception e){}
							Intent intent = new Intent(weakActivityRef.get(), CursusEndUserLiscenceAgreement.class);
							intent.putExtra("webURL", strPrivacyUrl);
							weakActivityRef.get().startActivity(intent);
						}
					}

				}, position, position + strURLInfos[0].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
		}

		txtAgreement.setText(span, TextView.BufferType.SPANNABLE);
		txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());

		if(Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
			txtAgreement.setLinkTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
		}
	}

	/**
	 * Choosing No is enough. Choosing Yes also needs the location checkbox checked, unless that
	 * checkbox was hidden with GONE. No choice at all is invalid; for example, Yes with a shown
	 * but unchecked checkbox returns false.
	 */
	private boolean hasValidContent(){
		if(noTextView.isSelected()) {
			return true;
		} else if(yesTextView.isSelected()) {
			return chkGivePermission.getVisibility() == View.GONE || chkGivePermission.isChecked();
		}

		return false;
	}

	private void givePermissionOnClick(View view){
		// Clicking the checkbox has already toggled it, so its state is kept; clicking the label
		// toggles it here. The icon is then swapped to match.
		boolean checked = view == chkGivePermission ? chkGivePermission.isChecked() : !chkGivePermission.isChecked();
		chkGivePermission.setChecked(checked);

		if(checked) {
			chkGivePermission.setButtonDrawable(AppResources.drawable.icon_checkout_check);
		} else {
			chkGivePermission.setButtonDrawable(AppResources.drawable.icon_checkout_uncheck);
		}
	}

	private void receiveInformationOnClick(View view){
		// Same toggle rule as givePermissionOnClick, applied to the receive-information checkbox.
		boolean checked = view == chkReceiveInformation ? chkReceiveInformation.isChecked() : !chkReceiveInformation.isChecked();
		chkReceiveInformation.setChecked(checked);

		if(checked) {
			chkReceiveInformation.setButtonDrawable(AppResources.drawable.icon_checkout_check);
		} else {
			chkReceiveInformation.setButtonDrawable(AppResources.drawable.icon_checkout_uncheck);
		}
	}
}
