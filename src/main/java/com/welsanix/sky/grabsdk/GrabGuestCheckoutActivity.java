/*
 * Collects a guest's first name, last name, email and mobile phone before checkout, validates them
 * as the user types, and sends the guest on to billing, to an order confirmation dialog, or
 * through partner single sign-on. onCreate binds and styles the views, takes a default phone
 * country from the locale, restores cached details and loads the stored cart. Text watchers call
 * validateFieldsForHideShow, which sets the field icons and enables or disables the continue
 * button. Continue runs checkForPromoCode, which may validate a code and reprice the cart before
 * goToGuestBilling copies the form into the cart, may detour through the EU legal notice (resumed
 * in onActivityResult), and then opens billing or, for a zero total, the confirmation dialog whose
 * confirm callback calls placeOrder. A partner login result either finishes checkout through the
 * checkout manager or is held until onResume when another activity is in front.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsanix.sky.grabsdk.GuestCheckout.OrderConfirmationDialogFragment;
import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.commonclasses.MarketingOptInData;
import com.welsanix.sky.grabsdk.countryselector.CountrySelectorActivity;
import com.welsanix.sky.grabsdk.countryselector.CursusCountry;
import com.welsanix.sky.grabsdk.legal.CursusEULegalNoticeActivity;
import com.welsanix.sky.grabsdk.legal.CursusEULegalNoticeUtils;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.welsanix.sky.grabsdk.util.textwatcher.PhoneNumberTextWatcher;
import com.welsanix.sky.grabsdk.wsproviders.PartnerCustomerProvider;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrabGuestCheckoutActivity extends CursusActivityBase implements OrderConfirmationDialogFragment.DialogCancelListener, OrderConfirmationDialogFragment.DialogConfirmListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them and hands
     * any other code to the superclass.
     */
    public static final int REQUEST_CODE_COUNTRY = 1796;
    public static final int REQUEST_EU_LEGAL_NOTICE = 1797;
    public Context mContext;
    /**
     * Weak reference to this activity, used by the link spans and the country selector click to
     * build intents; it is assigned in onCreate before setupSpannables or any click handler can
     * read it.
     */
    public WeakReference<GrabGuestCheckoutActivity> weakActivityRef;
    public LinearLayout vwCountrySelect;
    public StyledTextView txtPhonePrefix;
    public ImageView imgCountryFlag;
    public EditText firstNameBox, lastNameBox, emailBox, phoneBox;
    public Button continueButton;
    public StyledTextView promoLabel, contactInfoLabel;
    public View contentContainer;
    public Button mGoBackToRestaurants;

    /**
     * Cart loaded from GrabCartHelper as the last step of onCreate; the continue, legal notice and
     * order paths all read and update this one instance and save it back through GrabCartHelper.
     */
    public GrabCart currentCart;
    /**
     * Country whose calling code, example number and flag drive the phone field;
     * handleCountryChanged replaces it as a whole, and validation, the country selector, the legal
     * notice check and goToGuestBilling all read its countryCode.
     */
    public CursusCountry currentPhoneCountry;
    public AsYouTypeFormatter currentAsYouTypeFormatter;

    /**
     * Tinted scaled icons built in onCreate; the green check marks a valid field, and the red
     * cross marks a non-empty phone number that fails validation.
     */
    public ScaleDrawable drawGreenCheck, drawRedCross;

    /**
     * The phone watcher currently attached, kept so handleCountryChanged can remove it before
     * attaching one bound to the new country; without the removal both watchers would keep
     * reacting to every edit.
     */
    public TextWatcher phoneValidateTextWatcher = null;

    /**
     * Error panel that onPlaceOrderError shows in place of the scroll view and continue button;
     * the retry button's label and click action are rewired on each error.
     */
    public LinearLayout mPlaceOrderErrorLayout;
    public TextView mPlaceOrderError;
    public Button mPlaceOrderRetry;
    public ScrollView mScrollView;

    /**
     * Save-info row; setupSpannables hides it for the default partner name, and when the checkbox
     * is ticked goToGuestBilling writes the form fields to shared preferences for
     * checkForCachedUserInfo to restore later.
     */
    public LinearLayout lltSaveInfoArea;
    public CheckBox chkSaveInfo;
    public StyledTextView txtSaveInfo;
    public EditText txtPromoCode;

    public StyledTextView txtPoweredBy;
    public ImageView imgPoweredBy;
    public StyledTextView txtEULA;

    /**
     * Fallback legal page addresses, used by setupSpannables only when shared preferences hold no
     * EULA or privacy URL.
     */
    public static String strEULA_URL = "https://mobile-app.example/legal/eula/EndUserLicenseAgreement.html";
    public static String strPRIVACY_URL = "https://mobile-app.example/legal/privacy/PrivacyPolicy.html";

    public Button loginWithButton;

    /**
     * Partner login request that arrived while another activity was current; onResume passes it to
     * handlePartnerLogin, which clears it first so it is sent only once.
     */
    public CursusPartnerLoginRequest _partnerLoginRequest;

    /**
     * Rebuilds currentPhoneCountry for a region code, then updates the prefix, hint and flag,
     * reformats the typed number, swaps the phone watcher for one bound to the new region and
     * revalidates. The hint shows the library's example number in national format, or an empty
     * example when the library has none for the region. countryName is taken from the current
     * locale rather than from countryCode, so it names the device's country, not the chosen one.
     */
    private void handleCountryChanged(String countryCode) {

        Locale currentLocale = Utils.getCurrentLocale(this);
        currentPhoneCountry = new CursusCountry();
        currentPhoneCountry.countryCode = countryCode;
        currentPhoneCountry.countryName = currentLocale.getDisplayCountry();
        // getCountryCodeForRegion returns the numeric calling code, so region "US" gives 1 and the
        // prefix reads "+1"; a region the library does not know yields 0, shown as "+0".
        currentPhoneCountry.countryCallCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode));
        if (PhoneNumberUtil.getInstance().
                getExampleNumber(currentPhoneCountry.countryCode) != null) {
            currentPhoneCountry.countryPhoneExample = PhoneNumberUtil.getInstance().format(PhoneNumberUtil.getInstance().getExampleNumber(currentPhoneCountry.countryCode), PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } else {
            currentPhoneCountry.countryPhoneExample = "";
        }
        currentAsYouTypeFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(currentPhoneCountry.countryCode);
        txtPhonePrefix.setText("+" + currentPhoneCountry.countryCallCode);
        phoneBox.setHint("Mobile: " + currentPhoneCountry.countryPhoneExample);
        // The old watcher is removed before setText below, so the reformatted text is not
        // processed by a watcher still bound to the previous country.
        if (phoneValidateTextWatcher != null)
            phoneBox.removeTextChangedListener(phoneValidateTextWatcher);
        // Reparses the digits already typed as a number of the new region and writes it back in
        // national format with the cursor at the end, e.g. "2015550123" with "US" becomes "(201)
        // 555-0123". An empty or unparsable box makes parse throw, and the text is then left
        // unchanged.
        try {
            String normalizedNumber = PhoneNumberUtil.normalizeDigitsOnly(phoneBox.getText().toString());
            Phonenumber.PhoneNumber parsedNumber = PhoneNumberUtil.getInstance().parse(normalizedNumber, countryCode);
            String formattedNumber = PhoneNumberUtil.getInstance().format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            phoneBox.setText(formattedNumber);
            phoneBox.setSelection(phoneBox.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The new watcher's afterTextChanged also calls validateFieldsForHideShow, so phone
        // validity keeps following the selected region on later edits.
        phoneValidateTextWatcher = new PhoneNumberTextWatcherWithValidtion(currentPhoneCountry.countryCode);
        phoneBox.addTextChangedListener(phoneValidateTextWatcher);
        // Revalidates immediately, because phone validity depends on the country even when the
        // text itself did not change.
        validateFieldsForHideShow();

        imgCountryFlag.setImageDrawable(currentPhoneCountry.getDrawable(this));
    }

    /**
     * Prefills the form from values that goToGuestBilling saved while the save-info box was
     * ticked; each field is filled only when its stored value is non-empty, so missing keys leave
     * the layout's defaults. A non-empty stored first name is taken as the sign that saving was on
     * and ticks the checkbox. The stored country is applied after the phone text is set, so
     * handleCountryChanged reformats that number for the saved region and rebinds the watcher.
     */
    private void checkForCachedUserInfo() {
        SharedPreferences sharedPrefs = SharedPreferencesKeys.getSharedPreferencesCommon();

        String name = sharedPrefs.getString(SharedPreferencesKeys.cachedGrabUserFirstName, "");
        String lastName = sharedPrefs.getString(SharedPreferencesKeys.cachedGrabUserLastName, "");
        String email = sharedPrefs.getString(SharedPreferencesKeys.cachedGrabUserEmail, "");
        String phone = sharedPrefs.getString(SharedPreferencesKeys.cachedGrabUserPhone, "");
        String countryCode = sharedPrefs.getString(SharedPreferencesKeys.cachedGrabUserPhoneCountry, "");

        if (!StringHelpers.isNullOrEmpty(name)) {
            firstNameBox.setText(name);
            chkSaveInfo.setChecked(true);
            chkSaveInfo.setSelected(true);
        }
        if (!StringHelpers.isNullOrEmpty(lastName)) {
            lastNameBox.setText(lastName);
        }
        if (!StringHelpers.isNullOrEmpty(email)) {
            emailBox.setText(email);
        }
        if (!StringHelpers.isNullOrEmpty(phone)) {
            phoneBox.setText(phone);
        }
        if (!StringHelpers.isNullOrEmpty(countryCode)) {
            handleCountryChanged(countryCode);
        }
    }

    /**
     * Builds the legal text with two clickable spans that open CursusEndUserLiscenceAgreement, one
     * with the EULA address and one with the privacy address, both read from shared preferences
     * with the static fields as fallbacks. It also shows or hides the save-info row according to
     * the stored partner name.
     */
    private void setupSpannables() {
        SharedPreferences sharedPrefs = SharedPreferencesKeys.getSharedPreferencesCommon();
        final String strPrivacyUrl = SharedPreferencesKeys.getString(sharedPrefs, SharedPreferencesKeys.privacyPolicyURL, strPRIVACY_URL);
        final String strEULAUrl = SharedPreferencesKeys.getString(sharedPrefs, SharedPreferencesKeys.eulaURL, strEULA_URL);
        String grabPartnerName = SharedPreferencesKeys.getString(sharedPrefs, SharedPreferencesKeys.grabPartnerName, "grab");

        SpannableStringBuilder ssContent = new SpannableStringBuilder(getString(AppResources.string.guest_checkout_EULA));

        // Fixed character ranges of the EULA and privacy policy links within the text
        ssContent.setSpan(new URLSpan("") {
                              // Logs a customer action, ignoring any logging failure so the link
                              // still opens, then starts the agreement viewer with the EULA
                              // address in the "webURL" extra. The span's offsets 40 to 58 index
                              // into the string resource, so any change to that text must move
                              // them too or the link lands on the wrong words.
                              public void onClick(View view) {
                                  try {
                                      CursusLog logger = new CursusLog();
                                      logger.logCustomerAction(GrabGuestCheckoutActivity.this, "28", "");
                                  } catch (Exception e) {
                                  }

                                  // weakActivityRef.get() supplies both the intent context and the
                                  // activity that starts it; it was set in onCreate before this
                                  // span was built.
                                  Intent intent = new Intent(weakActivityRef.get(), CursusEndUserLiscenceAgreement.class);
                                  intent.putExtra("webURL",
                                          strEULAUrl);
                                  weakActivityRef.get().startActivity(intent);
                              }
                          },
                40,
                58,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ssContent.setSpan(new URLSpan("") {
                              // Same flow as the EULA span, covering characters 76 to 90 and
                              // passing the privacy address instead.
                              public void onClick(View view) {
                                  try {
                                      CursusLog logger = new CursusLog();
                                      logger.logCustomerAction(GrabGuestCheckoutActivity.this, "29", "");
                                  } catch (Exception e) {
                                  }

                                  Intent intent = new Intent(weakActivityRef.get(), CursusEndUserLiscenceAgreement.class);
                                  intent.putExtra("webURL",
                                          strPrivacyUrl);
                                  weakActivityRef.get().startActivity(intent);
                              }
                          },
                76,
                90,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        // Setting the text as SPANNABLE together with LinkMovementMethod is what routes taps to
        // the URLSpan onClick overrides; without the movement method the spans would be drawn but
        // not clickable.
        txtEULA.setText(ssContent, TextView.BufferType.SPANNABLE);
        txtEULA.setMovementMethod(LinkMovementMethod.getInstance());

        // A style color of 0 means none is configured, so the theme's own link color is kept.
        if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
            txtEULA.setLinkTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
        }

        // The save-info option is hidden when the partner name equals its default, which includes
        // the case where no name is stored at all.
        if (grabPartnerName.equalsIgnoreCase("grab"))
            lltSaveInfoArea.setVisibility(View.GONE);
        else
            lltSaveInfoArea.setVisibility(View.VISIBLE);

    }

    /**
     * Phone watcher from PhoneNumberTextWatcher, created per region code, that additionally
     * revalidates the whole form after every edit.
     */
    public class PhoneNumberTextWatcherWithValidtion extends PhoneNumberTextWatcher {
        public PhoneNumberTextWatcherWithValidtion(String cc) {
            super(cc);
        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            // The superclass handling runs first, so validation sees the text as that handling
            // leaves it.
            super.afterTextChanged(s);

            validateFieldsForHideShow();
        }
    }

    /**
     * Shared by the first name, last name and email boxes; only afterTextChanged does work,
     * re-running validation so the icons and the continue button follow every edit.
     */
    public TextWatcher validateTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            validateFieldsForHideShow();
        }
    };

    /**
     * Continue handler. It first stores the marketing details, then clears the cart promotion and
     * proceeds when the trimmed code is empty or CursusData.isSqlInjectionThreat flags it;
     * otherwise it validates the code with the server for the typed email and the cart's store
     * waypoint. A valid code is set on the cart, the cart is repriced through
     * getShoppingCartTaxFree, and goToGuestBilling(true) follows either at once or after the
     * result message is dismissed. Every failure shows an alert and leaves the user on this
     * screen.
     */
    private void checkForPromoCode() {
        setMarketingOptInCustomerInformation();
        final String promoCodeString = txtPromoCode.getText().toString().trim();
        // The nested callbacks pass weakActivity.get() to the providers and dialogs instead of
        // holding this activity strongly while requests are in flight.
        final WeakReference<GrabGuestCheckoutActivity> weakActivity = new WeakReference<>(this);

        if (StringHelpers.isNullOrEmpty(promoCodeString) || CursusData.isSqlInjectionThreat(promoCodeString)) {
            currentCart.setPromotion(null);
            goToGuestBilling(true);
        } else {
            CustomerProvider customerProvider = new CustomerProvider();
            customerProvider.validateCustomerPromotion(GrabGuestCheckoutActivity.this, emailBox.getText().toString(), promoCodeString, currentCart.getStoreWaypointID(), false, true, new Procedure<HttpGenericResponse<JSONObject>>() {
                @Override
                public void execute(final HttpGenericResponse<JSONObject> responseWithAPIResponse) {
                    try {
                        // A transport error only shows its message; the cart's promotion is left
                        // as it was.
                        if (responseWithAPIResponse.Error != null) {
                            alertMessage(responseWithAPIResponse.Error.getMessage());
                        } else {
                            JSONObject jsonResultsObject = responseWithAPIResponse.ResponseObject;

                            // An "exception" text longer than one character is treated as a server
                            // rejection and shown; an empty or one-character value counts as
                            // success and the promotions are read.
                            if (jsonResultsObject.getString("exception") != null && jsonResultsObject.getString("exception").length() > 1) {
                                alertMessage(jsonResultsObject.getString("exception"));
                            } else {

                                // Only the first entry of the "promotions" array is used; a
                                // missing, empty or malformed array leaves promotionToAdd null,
                                // which ends in the "Failed to validate promotion code." alert.
                                GrabPromotion promotionToAdd = null;
                                try {
                                    JSONArray promotionsResponse = responseWithAPIResponse.ResponseObject.getJSONArray("promotions");

                                    if (promotionsResponse != null && promotionsResponse.length() > 0) {

                                        promotionToAdd = GrabPromotion.promotionFromPromotionResponse(promotionsResponse.getJSONObject(0));
                                    }

                                } catch (Exception ignored) {
                                }

                                if (promotionToAdd != null) {
                                    // The previous promotion is kept so it can be put back if
                                    // repricing with the new one fails.
                                    final GrabPromotion oldPromotion = currentCart.getPromotion();
                                    currentCart.setPromotion(promotionToAdd);

                                    OrderProvider orderProvider = new OrderProvider();
                                    // Reprices the cart with the new promotion applied; on success
                                    // the returned upsaleInventoryItemID (empty when absent, since
                                    // optString is used) is stored on the cart and the cart is
                                    // saved before any dialog appears.
                                    orderProvider.getShoppingCartTaxFree(weakActivity.get(), currentCart, new Procedure<HttpGenericResponse<JSONObject>>() {
                                        @Override
                                        public void execute(final HttpGenericResponse<JSONObject> orderTaxWithAPIResponse) {
                                            if (orderTaxWithAPIResponse.Error == null) {
                                                JSONObject orderTaxFreeResponseJSON = orderTaxWithAPIResponse.ResponseObject;
                                                String upsaleInventoryItemID = orderTaxFreeResponseJSON.optString("upsaleInventoryItemID");
                                                currentCart.setUpsaleInventoryItemID(upsaleInventoryItemID);

                                                GrabCartHelper.storeShoppingCart(currentCart);
                                                new PromoCodeDialog(weakActivity.get(), "", weakActivity.get(), currentCart.getStoreWaypointID(), false, false);
                                                // When showAddPromoResultMessage shows nothing it
                                                // returns false and billing starts straight away;
                                                // when it shows a message, billing waits for the
                                                // dismiss listener instead.
                                                if (!PromoCodeDialog.showAddPromoResultMessage(weakActivity.get(), currentCart.getPromotion(), new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                        goToGuestBilling(true);
                                                    }
                                                })) {
                                                    goToGuestBilling(true);
                                                }


                                            } else {
                                                // On a repricing error the earlier promotion is
                                                // restored only when one existed before.
                                                alertMessage("Adding promotion failed");
                                                if (oldPromotion != null)
                                                    currentCart.setPromotion(oldPromotion);
                                            }
                                        }
                                    });
                                } else {
                                    alertMessage("Failed to validate promotion code.");
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception raised while reading the validation response, including a
                        // missing "exception" key, ends here and its message is shown.
                        alertMessage(ex.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Copies the form into the cart's guest details and email and saves the cart before anything
     * else, so both the legal notice path and billing see current values. With checkForLegalNotice
     * true it may stop and open the EU legal notice; onActivityResult calls back with false so the
     * notice is not shown a second time. Afterwards it saves the form to preferences when the box
     * is ticked, and routes a zero total to the confirmation dialog and any other total to
     * GrabGuestBillingActivity.
     */
    private void goToGuestBilling(boolean checkForLegalNotice) {
        currentCart.getGuestUserDetails().setFirstName(firstNameBox.getText().toString());
        currentCart.getGuestUserDetails().setLastName(lastNameBox.getText().toString());
        // Text notifications are switched on for every guest here; the form offers no choice for
        // them.
        currentCart.getGuestUserDetails().setEnableTextNotifications(true);
        currentCart.getGuestUserDetails().setMobileNumber(phoneBox.getText().toString());
        currentCart.getGuestUserDetails().setMobileCountry(currentPhoneCountry.countryCode);
        currentCart.setUserEmail(emailBox.getText().toString());

        GrabCartHelper.storeShoppingCart(currentCart);

        // Returning here postpones saving preferences and navigating until the notice activity
        // returns RESULT_OK and onActivityResult resumes this method.
        if ((checkForLegalNotice && showEULegalNoticeIfNeeded()))
            return;

        if (chkSaveInfo.isChecked()) {
            SharedPreferences.Editor prefEditor = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
            prefEditor.putString(SharedPreferencesKeys.cachedGrabUserFirstName, firstNameBox.getText().toString());
            prefEditor.putString(SharedPreferencesKeys.cachedGrabUserLastName, lastNameBox.getText().toString());
            prefEditor.putString(SharedPreferencesKeys.cachedGrabUserEmail, emailBox.getText().toString());
            prefEditor.putString(SharedPreferencesKeys.cachedGrabUserPhone, phoneBox.getText().toString());
            prefEditor.putString(SharedPreferencesKeys.cachedGrabUserPhoneCountry, currentPhoneCountry.countryCode);
            prefEditor.apply();
        }

        // A total of exactly 0, such as a promotion covering the whole order, needs no payment, so
        // the order is confirmed in a dialog and placed by onDialogConfirmed; any other total goes
        // to billing.
        if (currentCart != null && currentCart.getOrderCost().getOrderTotal() == 0) {
            showConfirmationView();
        } else {
            Intent guestBillingIntent = new Intent(this, GrabGuestBillingActivity.class);
            startActivity(guestBillingIntent);
        }
    }

    /**
     * Asks CursusEULegalNoticeUtils whether the notice applies to the chosen country and typed
     * phone number; if so it starts the notice activity for a result, passing which optional
     * checkboxes to show, and returns true so goToGuestBilling stops.
     */
    private boolean showEULegalNoticeIfNeeded() {
        boolean showedActivity = false;
        if (CursusEULegalNoticeUtils.shouldShowLegalNotificationActivity(currentPhoneCountry.countryCode, phoneBox.getText().toString(), this)) {
            Intent intentLegalNoticeActivity = new Intent(this, CursusEULegalNoticeActivity.class);
            intentLegalNoticeActivity.putExtra(CursusEULegalNoticeActivity.SHOW_RECEIVE_INFORMATION_NAME, CursusEULegalNoticeUtils.shouldShowReceiveInformationChecbox());
            intentLegalNoticeActivity.putExtra(CursusEULegalNoticeActivity.SHOW_LOCATION_PERMISSION_NAME, CursusEULegalNoticeUtils.shouldShowLocationPermisisonCheckbox());
            startActivityForResult(intentLegalNoticeActivity, REQUEST_EU_LEGAL_NOTICE);
            showedActivity = true;
        }

        return showedActivity;
    }

    /**
     * EU notice with RESULT_OK: marks the notice as seen, sends the permission and
     * receive-information choices for the cart email to the server without a callback, and resumes
     * goToGuestBilling(false); any other notice result does nothing and the user stays on the
     * form. Country selector with RESULT_OK and data applies the chosen region. All other request
     * codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_EU_LEGAL_NOTICE) {
            if (resultCode == Activity.RESULT_OK) {
                CursusEULegalNoticeUtils.setEULegalNoticeActivityAsSeen();

                boolean isEURegion = data.getBooleanExtra(CursusEULegalNoticeActivity.IS_EU_RESIDENT_NAME, false);
                boolean permissionGranted = data.getBooleanExtra(CursusEULegalNoticeActivity.GAVE_PERMISSION_NAME, false);
                boolean receiveInformation = data.getBooleanExtra(CursusEULegalNoticeActivity.RECEIVE_INFORMATION_NAME, false);

                CustomerProvider customerProvider = new CustomerProvider();
                // Uses the email that goToGuestBilling copied into the cart before it launched the
                // notice activity.
                customerProvider.cursus_EULegalAcceptanceWithEmail(this, currentCart.getUserEmail(), permissionGranted, receiveInformation, null);
                goToGuestBilling(false);
                return;
            }
        } else if (requestCode == REQUEST_CODE_COUNTRY) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    handleCountryChanged(data.getStringExtra("COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY"));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops setup when the activity is already finishing after the base onCreate, so no views
        // are bound and no cart is loaded.
        if (isFinishing()) return;

        mContext = this;

        // Default phone country from the current locale's region, derived the same way as in
        // handleCountryChanged but without reformatting or swapping watchers, because the views do
        // not exist yet. A locale such as en_GB gives prefix "+44"; a locale without a country
        // gives an empty code and calling code 0.
        Locale currentLocale = Utils.getCurrentLocale(GrabGuestCheckoutActivity.this);
        String countryCode = currentLocale.getCountry();
        currentPhoneCountry = new CursusCountry();
        currentPhoneCountry.countryCode = countryCode;
        currentPhoneCountry.countryName = currentLocale.getDisplayCountry();
        currentPhoneCountry.countryCallCode = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode));
        if (PhoneNumberUtil.getInstance().
                getExampleNumber(currentPhoneCountry.countryCode) != null) {
            currentPhoneCountry.countryPhoneExample = PhoneNumberUtil.getInstance().format(PhoneNumberUtil.getInstance().getExampleNumber(currentPhoneCountry.countryCode), PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } else {
            currentPhoneCountry.countryPhoneExample = "";

        }

        // Must be set before setupSpannables and the country selector click, which both call
        // weakActivityRef.get().
        weakActivityRef = new WeakReference<>(this);

        setContentView(AppResources.layout.activity_guest_checkout);

        toolbar = findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont("Guest Checkout"));

        View bottomNavigation = findViewById(AppResources.id.common_bottom_navigation);
        setupBottomNavigation(bottomNavigation);

        toolbar.setNavigationIcon(getTintedBackButton());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A ScaleDrawable draws nothing at level 0, so setLevel(1) is what makes the icon visible;
        // mutate() gives this instance its own state, so the color filter does not tint other
        // users of the same resource.
        drawGreenCheck = (ScaleDrawable) getResources().getDrawable(AppResources.drawable.icon_check_scaled);
        drawGreenCheck.setLevel(1);
        int checkColor;
        // A style color of 0 means unset, so the green color resource is used instead.
        if (Grab.getGrabStyles().getGrabCheckoutCheckMarkColor() != 0) {
            checkColor = Grab.getGrabStyles().getGrabCheckoutCheckMarkColor();
        } else {
            checkColor = getResources().getColor(AppResources.color.primaryColor_green);
        }
        drawGreenCheck.mutate().setColorFilter(checkColor, PorterDuff.Mode.SRC_IN);


        drawRedCross = (ScaleDrawable) getResources().getDrawable(AppResources.drawable.icon_cross_scaled);
        drawRedCross.setLevel(1);
        drawRedCross.mutate().setColorFilter(getResources().getColor(AppResources.color.primaryColor_red), PorterDuff.Mode.SRC_IN);


        @SuppressWarnings("deprecation")
        Drawable drawAdd = weakActivityRef.get().getResources().getDrawable(AppResources.drawable.icon_checkout_check);
        if (Grab.getGrabStyles().getMenuOptionSelectionColor() != 0)
            drawAdd.setColorFilter(Grab.getGrabStyles().getMenuOptionSelectionColor(), PorterDuff.Mode.SRC_IN);


        contentContainer = findViewById(AppResources.id.activity_guest_checkout_content_container);
        promoLabel = findViewById(AppResources.id.guest_checkout_promo_label);
        contactInfoLabel = findViewById(AppResources.id.guest_checkout_contact_info_label);


        if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
            promoLabel.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
            contactInfoLabel.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
        }

        // The SSO button is set up only when the SDK reports single sign-on support; otherwise its
        // whole container is hidden.
        if (Grab.getSuppoortsSingleSignOn()) {
            loginWithButton = findViewById(AppResources.id.activity_guest_checkout_login_with_button);

            loginWithButton.setText(Grab.getSSOLoginText());


            if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {

                int pressed = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());

                loginWithButton.setBackground(Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), pressed, pressed, getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray), Utils.convertDpToPixelInt(GrabGuestCheckoutActivity.this, 3.0F), 0));
            }

            loginWithButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host app supplies the actual login flow; with no listener registered the
                    // tap does nothing. Its details callback packs the returned values into a
                    // request, handles it at once when this activity is current at that moment,
                    // and otherwise stores it in _partnerLoginRequest for onResume to send.
                    OnPartnerLoginRequestedListener partnerLoginRequestedListener = Grab.getOnPartnerLoginRequestedListener();
                    if (partnerLoginRequestedListener != null) {
                        partnerLoginRequestedListener.onPartnerLoginRequested(GrabGuestCheckoutActivity.this, "", new OnPartnerLoginDetailsListener() {
                            @Override
                            public void onPartnerLoginDetails(String email, String firstName, String lastName, String mobilePhone, String mobilePhoneCountry, String cartToken, String userToken) {
                                CursusPartnerLoginRequest cursusPartnerLoginRequest = new CursusPartnerLoginRequest();
                                cursusPartnerLoginRequest.setFirstName(firstName);
                                cursusPartnerLoginRequest.setLastName(lastName);
                                cursusPartnerLoginRequest.setEmail(email);
                                cursusPartnerLoginRequest.setMobilePhone(mobilePhone);
                                cursusPartnerLoginRequest.setMobilePhoneCountry(mobilePhoneCountry);
                                cursusPartnerLoginRequest.setCartToken(cartToken);
                                cursusPartnerLoginRequest.setUserToken(userToken);

                                if (Grab.getInstance().getCurrentActivity() == GrabGuestCheckoutActivity.this) {
                                    handlePartnerLogin(cursusPartnerLoginRequest);
                                } else {
                                    _partnerLoginRequest = cursusPartnerLoginRequest;
                                }

                            }
                        });
                    }
                }
            });
        } else {
            findViewById(AppResources.id.acitivity_guest_checkout_login_with_container).setVisibility(View.GONE);
        }

        // The name and email boxes share validateTextWatcher, while the phone box gets the
        // formatting watcher bound to the current country instead.
        firstNameBox = findViewById(AppResources.id.firstNameBox);
        firstNameBox.addTextChangedListener(validateTextWatcher);

        lastNameBox = findViewById(AppResources.id.lastNameBox);
        lastNameBox.addTextChangedListener(validateTextWatcher);

        emailBox = findViewById(AppResources.id.emailBox);
        emailBox.addTextChangedListener(validateTextWatcher);

        phoneBox = findViewById(AppResources.id.phoneBox);
        // setRawInputType asks for a numeric keyboard without replacing the key listener, so
        // characters inserted while formatting stay in the field.
        phoneBox.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        phoneValidateTextWatcher = new PhoneNumberTextWatcherWithValidtion(currentPhoneCountry.countryCode);
        phoneBox.addTextChangedListener(phoneValidateTextWatcher);

        vwCountrySelect = findViewById(AppResources.id.register_account_country_select_view);

        // Opens the country selector with the current region preselected; the choice comes back in
        // onActivityResult under REQUEST_CODE_COUNTRY.
        vwCountrySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(weakActivityRef.get(), CountrySelectorActivity.class);
                intent.putExtra("COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY", currentPhoneCountry.countryCode);
                startActivityForResult(intent, REQUEST_CODE_COUNTRY);
            }
        });

        phoneBox.setHint("Mobile: " + currentPhoneCountry.countryPhoneExample);
        txtPhonePrefix = findViewById(AppResources.id.register_account_phone_prefix);
        txtPhonePrefix.setText("+" + currentPhoneCountry.countryCallCode);
        imgCountryFlag = findViewById(AppResources.id.register_account_country_select_img);
        imgCountryFlag.setImageDrawable(currentPhoneCountry.getDrawable(this));

        lltSaveInfoArea = findViewById(AppResources.id.lltSaveInfoArea);
        chkSaveInfo = findViewById(AppResources.id.chkSaveInfo);

        StateListDrawable grabCheckBoxDrawables = Grab.getGrabStyles().getCheckBoxCheckStateDrawables(this);

        if (grabCheckBoxDrawables != null) {
            chkSaveInfo.setButtonDrawable(grabCheckBoxDrawables);
        }

        // Moves focus to the content container and hides the keyboard, then mirrors the checked
        // state into the selected state, so drawables that depend on selection match the check.
        chkSaveInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handleCheckboxFocus(chkSaveInfo);

                if (!chkSaveInfo.isChecked()) {
                    chkSaveInfo.setChecked(false);
                    chkSaveInfo.setSelected(false);
                } else {
                    chkSaveInfo.setChecked(true);
                    chkSaveInfo.setSelected(true);
                }
            }
        });

        txtSaveInfo = findViewById(AppResources.id.txtSaveInfo);
        // Tapping the label toggles the checkbox itself, keeping selected equal to checked in the
        // same way as the box's own click handler.
        txtSaveInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (chkSaveInfo.isChecked()) {
                    chkSaveInfo.setChecked(false);
                    chkSaveInfo.setSelected(false);
                } else {
                    chkSaveInfo.setChecked(true);
                    chkSaveInfo.setSelected(true);
                }
            }
        });

        txtPoweredBy = findViewById(AppResources.id.txtPoweredBy);
        imgPoweredBy = findViewById(AppResources.id.imgPoweredBy);

        txtPromoCode = findViewById(AppResources.id.txtPromoCode);
        txtEULA = findViewById(AppResources.id.EULABlackArea);

        continueButton = findViewById(AppResources.id.continueButton);
        // Continue is enabled only by validateFieldsForHideShow once all four fields pass; the tap
        // starts the promo check, which ends in goToGuestBilling or an alert.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkForPromoCode();
            }
        });

        mScrollView = findViewById(AppResources.id.guest_checkout_main_scroll);
        mPlaceOrderErrorLayout = findViewById(AppResources.id.guest_checkout_llPlaceOrderErrorLayout);
        mPlaceOrderError = findViewById(AppResources.id.guest_checkout_tvPlaceOrderError);
        mPlaceOrderRetry = findViewById(AppResources.id.guest_checkout_btnRetryPlacingOrder);
        mGoBackToRestaurants = findViewById(AppResources.id.guest_checkout_btnGoBackToRestaurants);
        mGoBackToRestaurants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                goToMainMenu(null);
            }
        });

        // With a custom button color set, the same state background is built separately for
        // continue, retry and back, so each button gets its own drawable instance.
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
            int pressed = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            continueButton.setBackground(Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), pressed, pressed, getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray), Utils.convertDpToPixelInt(GrabGuestCheckoutActivity.this, 3.0F), 0));
            mPlaceOrderRetry.setBackground(Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), pressed, pressed, getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray), Utils.convertDpToPixelInt(GrabGuestCheckoutActivity.this, 3.0F), 0));
            mGoBackToRestaurants.setBackground(Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), pressed, pressed, getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray), Utils.convertDpToPixelInt(GrabGuestCheckoutActivity.this, 3.0F), 0));
        }

        // Order matters: setupSpannables reads views bound above; checkForCachedUserInfo may call
        // handleCountryChanged, which needs the prefix, phone box and flag; validation then sets
        // the first icons and the continue state. The cart is loaded last, and none of these steps
        // reads it.
        setupSpannables();

        checkForCachedUserInfo();

        validateFieldsForHideShow();

        currentCart = GrabCartHelper.getShoppingCart();

        // Logging failures are swallowed so they cannot break startup.
        try {
            CursusLog logger = new CursusLog();
            logger.logCustomerAction(GrabGuestCheckoutActivity.this, "40", "");
        } catch (Exception e) {
        }
    }

    /**
     * Passes the trimmed names and email to MarketingOptInData; any failure is ignored, so it
     * never blocks continuing.
     */
    private void setMarketingOptInCustomerInformation() {
        try {
            new MarketingOptInData(getApplicationContext()).setCustomerMarketingDictionary(firstNameBox.getText().toString().trim(), lastNameBox.getText().toString().trim(), emailBox.getText().toString().trim());
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // Sends a partner login that arrived while another activity was in front, now that this
        // one is visible again.
        super.onResume();
        if (_partnerLoginRequest != null) {
            handlePartnerLogin(_partnerLoginRequest);
        }
    }


    /**
     * Clears the pending request first, so onResume cannot resend it. A server "exception" longer
     * than one character logs out and shows it. A returning customer (initialLogin false) gets its
     * SMS flag from the message preferences and login completes at once; a first login goes
     * through notifyPartnerGuestLogin so the host can confirm the new account first. A transport
     * error gives no feedback; any parsing error logs out and shows a generic alert.
     */
    private void handlePartnerLogin(CursusPartnerLoginRequest cursusPartnerLoginRequest) {
        _partnerLoginRequest = null;
        PartnerCustomerProvider partnerCustomerProvider = new PartnerCustomerProvider();
        partnerCustomerProvider.cursusPartnerLogin_POST(GrabGuestCheckoutActivity.this, cursusPartnerLoginRequest, true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> responseWithAPIResponse) {
                try {
                    if (responseWithAPIResponse.Error == null) {
                        JSONObject jsonResultsObject = responseWithAPIResponse.ResponseObject;
                        String strErrorMessage = "";
                        boolean smsNotificationStatus = false;

                        if ((strErrorMessage = jsonResultsObject.getString("exception")).length() > 1) {
                            Grab.getLoginManager().logout(GrabGuestCheckoutActivity.this);
                            alertMessage(strErrorMessage);
                        } else {
                            JSONArray preferencesArray = jsonResultsObject.getJSONArray("messagePreference");
                            if (!jsonResultsObject.getBoolean("initialLogin")) {
                                // Stops at the first preference whose messageType equals "SMS"
                                // ignoring case; e.g. types ["PUSH", "sms"] set the flag on the
                                // second entry, and with no match the flag stays false.
                                for (int i = 0; i < preferencesArray.length(); i++) {
                                    JSONObject currentPref = preferencesArray.getJSONObject(i);
                                    if (currentPref.getString("messageType").equalsIgnoreCase(SMS)) {
                                        smsNotificationStatus = true;
                                    }

                                    if (smsNotificationStatus) {
                                        break;
                                    }
                                }
                                completeLogin(jsonResultsObject, false, smsNotificationStatus);
                            } else {
                                notifyPartnerGuestLogin(jsonResultsObject, false, false);
                            }
                        }
                    }

                } catch (Exception ignore) {
                    Grab.getLoginManager().logout(GrabGuestCheckoutActivity.this);
                    alertMessage("An error occurred");
                }
            }
        });
    }

    /**
     * Gives the host listener the email and access token. On confirmation without an error it
     * tells the server the partner customer was created, without a callback, and completes login.
     * On refusal or error it shows a Yes/No prompt: Yes dismisses and calls this method again with
     * the same data, No only dismisses. With no listener registered nothing happens and the login
     * is not completed; a missing email or token logs out and shows an alert.
     */
    private void notifyPartnerGuestLogin(final JSONObject jsonResultsObject, final boolean pushNotificationStatus, final boolean smsNotificationStatus) {
        final OnPartnerLoginCreatedListener partnerLoginCreatedListener = Grab.getOnPartnerLoginCreatedListener();
        if (partnerLoginCreatedListener != null) {
            try {
                final String email = jsonResultsObject.getString("email");
                partnerLoginCreatedListener.onPartnerLoginCreated(email, jsonResultsObject.getString("accessToken"), new OnPartnerLoginConfirmedListener() {
                    @Override
                    public void onPartnerLoginConfirmed(boolean b, Exception e) {
                        if (b && e == null) {
                            PartnerCustomerProvider partnerCustomerProvider = new PartnerCustomerProvider();
                            partnerCustomerProvider.cursusConfirmPartnerCustomerCreated(GrabGuestCheckoutActivity.this, email, null);
                            completeLogin(jsonResultsObject, pushNotificationStatus, smsNotificationStatus);
                        } else {
                            View promptView = LayoutInflater.from(GrabGuestCheckoutActivity.this).inflate(AppResources.layout.post_webservice_alert_prompt, null);
                            final StyledTextView okayTextView = promptView.findViewById(AppResources.id.okayConfirmation);
                            final StyledTextView cancelTextView = promptView.findViewById(AppResources.id.cancelConfirmation);

                            TextView header = promptView.findViewById(AppResources.id.alertHeader);
                            TextView message = promptView.findViewById(AppResources.id.alertText);

                            okayTextView.setText("Yes");
                            cancelTextView.setText("No");
                            cancelTextView.setVisibility(View.VISIBLE);
                            header.setText("");
                            message.setText("We were unable to complete your login.  Would you like us to retry?");

                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(GrabGuestCheckoutActivity.this);
                            alertBuilder.setView(promptView);
                            alertBuilder.setCancelable(true);

                            if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
                                okayTextView.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                                cancelTextView.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                            }
                            final AlertDialog partnerLoginPrompt = alertBuilder.create();
                            okayTextView.setOnClickListener(new View.OnClickListener() {
                                public void onClick(final View v) {
                                    partnerLoginPrompt.dismiss();
                                    notifyPartnerGuestLogin(jsonResultsObject, pushNotificationStatus, smsNotificationStatus);
                                }
                            });

                            cancelTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    partnerLoginPrompt.dismiss();
                                }
                            });

                            partnerLoginPrompt.show();


                        }
                    }
                });
            } catch (Exception e) {
                Grab.getLoginManager().logout(GrabGuestCheckoutActivity.this);
                alertMessage("An error occurred");
            }
        }
    }

    /**
     * Message type matched case-insensitively against each entry of the "messagePreference" array
     * in handlePartnerLogin.
     */
    private static final String SMS = "SMS";


    /**
     * For a first login it sets push status from whether a stored push token longer than one
     * character exists, and sends both preferences to the server. It then saves the credentials
     * and marks hasLoggedIn; any failure there logs out, alerts and stops. Finally it logs the
     * event, hands the cart to the checkout manager and finishes this activity.
     */
    private void completeLogin(JSONObject jsonResultsObject, boolean pushNotificationStatus, boolean smsNotificationStatus) {
        try {
            if (jsonResultsObject.getBoolean("initialLogin")) {
                String currentPushToken = SharedPreferencesKeys.getString(SharedPreferencesKeys.getSharedPreferencesCommon(), SharedPreferencesKeys.pushToken);
                pushNotificationStatus = (currentPushToken != null && currentPushToken.length() > 1);
                handlePushNotificationRegistration(smsNotificationStatus, pushNotificationStatus, currentPushToken, jsonResultsObject.getString("email"));
            }

            // getString throws for a missing key, so every field read here must be present in the
            // response; only isAirEmployee is optional, defaulting to false.
            CursusUser.saveLoginCredentials(GrabGuestCheckoutActivity.this, jsonResultsObject.getString("firstName"), jsonResultsObject.getString("lastName"), jsonResultsObject.getString("email"), jsonResultsObject.getString("facebookUserID"), jsonResultsObject.getString("customerImage"), jsonResultsObject.getString("mobilePhone"), jsonResultsObject.getString("phoneCountry"), jsonResultsObject.getString("friendShareCode"), pushNotificationStatus, smsNotificationStatus, jsonResultsObject.getString("accessToken"), jsonResultsObject.getString("tokenSecret"), jsonResultsObject.optBoolean("isAirEmployee",false));
            SharedPreferences.Editor prefs = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
            prefs.putString(SharedPreferencesKeys.hasLoggedIn, "true");
            prefs.apply();
        } catch (Exception ignore) {
            Grab.getLoginManager().logout(GrabGuestCheckoutActivity.this);
            alertMessage("An error occurred");
            return;
        }

        try {
            CursusLog logger = new CursusLog();
            logger.updateCustomerTrack(GrabGuestCheckoutActivity.this);
            logger.logCustomerAction(GrabGuestCheckoutActivity.this, "19", "");
        } catch (Exception ignore) {
        }

        Grab.getCheckoutManager().handleCheckout(GrabGuestCheckoutActivity.this, currentCart);
        finish();
    }

    /**
     * Sends the SMS and push flags as "true"/"false" strings and the token, or an empty string
     * when it is null; the response is ignored.
     */
    private void handlePushNotificationRegistration(final boolean smsNotificationStatus, boolean pushNotificationStatus, String currentPushToken, String email) {
        CustomerProvider customerProvider = new CustomerProvider();
        customerProvider.saveCustomerMessagePreference(GrabGuestCheckoutActivity.this, email, smsNotificationStatus ? "true" : "false", pushNotificationStatus ? "true" : "false", (currentPushToken == null ? "" : currentPushToken), false, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(final HttpGenericResponse<JSONObject> responseWithAPIResponse) {

            }
        });
    }

    private void handleCheckboxFocus(CheckBox ckbox) {
        // Moving focus to the container takes it off the text field, so the keyboard hidden on the
        // next line does not reopen for that field.
        contentContainer.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ckbox.getWindowToken(), 0);
    }

    /**
     * Fills the error panel, wires the retry button, then shows the panel in place of the form and
     * continue button. A null or empty message writes the generic text with the store name
     * formatted in. "credit card failure", in any case, relabels retry to re-enter the card and
     * only returns to the form; any other message makes retry return to the form and call
     * placeOrder again.
     */
    private void onPlaceOrderError(String orderMessage) {
        if (StringHelpers.isNullOrEmpty(orderMessage)) {
            String cannotProcessErrorStringFormat = getResources().getString(AppResources.string.order_cannot_be_processed);
            mPlaceOrderError.setText(String.format(cannotProcessErrorStringFormat, currentCart.getStoreName()));
        }
        if ("credit card failure".equalsIgnoreCase(orderMessage != null ? orderMessage : "")) {
            mPlaceOrderRetry.setText(AppResources.string.guest_credit_card_info_reenter);
            mPlaceOrderRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    mPlaceOrderErrorLayout.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    continueButton.setVisibility(View.VISIBLE);
                }
            });
        } else {
            mPlaceOrderRetry.setText(AppResources.string.common_no_connection_retry);
            mPlaceOrderRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    mPlaceOrderErrorLayout.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    continueButton.setVisibility(View.VISIBLE);
                    placeOrder();
                }
            });
        }

        mPlaceOrderErrorLayout.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
    }

    /**
     * Logs the attempt, builds the order request from the cart and sends it as a guest order. A
     * transport error or a JSON parse failure shows the generic error. An "exception" that is not
     * empty and not "null" shows that message. Anything else is a success: the cart is cleared,
     * the order recorded and the main menu opened.
     */
    private void placeOrder() {

        try {
            CursusLog logger = new CursusLog();
            logger.logCustomerAction(GrabGuestCheckoutActivity.this, "43", "guest:" + currentCart.getUserEmail());
            logger.logCustomerAction(GrabGuestCheckoutActivity.this, "43", "kobp:" + WebserviceHandler.getKOBP());
        } catch (Exception e) {
        }

        // The order request is built without card details
        String cardNumber = "";
        String cardCVV = "";
        String cardExp = "";
        String ccFirstName = "";
        String ccLastName = "";

        // Reached from onDialogConfirmed or from the retry button, both following the zero-total
        // confirmation opened in goToGuestBilling.
        JSONObject orderParams = currentCart.buildOrderRequestWithCreditCard(cardNumber, cardCVV, cardExp, ccFirstName, ccLastName);

        OrderProvider orderProvider = new OrderProvider();
        orderProvider.saveGuestCheckoutOrderV2(GrabGuestCheckoutActivity.this, orderParams, true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(final HttpGenericResponse<JSONObject> placeOrderResults) {
                boolean fatalError = false;
                if (placeOrderResults.Error != null) {
                    onPlaceOrderError("");
                } else {
                    try {
                        String exceptionResponse = placeOrderResults.ResponseObject.getString("exception");
                        // Success requires the exception text to be empty or "null" ignoring case,
                        // because a JSON null read through getString comes back as the string
                        // "null".
                        if (exceptionResponse != null && exceptionResponse.compareToIgnoreCase("null") != 0 && exceptionResponse.compareToIgnoreCase("") != 0) {

                            try {
                                CursusLog logger = new CursusLog();

                                String orderMessage = "unknown error";
                                if (!StringHelpers.isNullOrEmpty(exceptionResponse)) {
                                    orderMessage = exceptionResponse;
                                }
                                logger.logCustomerAction(GrabGuestCheckoutActivity.this, "67", "failure:" + orderMessage);
                                logger.logCustomerAction(GrabGuestCheckoutActivity.this, "67", "kobp:" + WebserviceHandler.getKOBP());
                            } catch (Exception e) {
                            }


                            // The message is passed so that "credit card failure" selects the
                            // re-enter path; the text is written afterwards because
                            // onPlaceOrderError only writes text for an empty message.
                            onPlaceOrderError(exceptionResponse);
                            if (!StringHelpers.isNullOrEmpty(exceptionResponse)) {
                                mPlaceOrderError.setText(exceptionResponse);
                            }
                        } else {
                            try {
                                CursusLog logger = new CursusLog();
                                // A missing orderID here only skips the success logging, since
                                // this read has its own catch.
                                String orderID = placeOrderResults.ResponseObject.getString("orderID");

                                logger.logCustomerAction(GrabGuestCheckoutActivity.this, "67", "success orderID:" + orderID);
                                logger.logCustomerAction(GrabGuestCheckoutActivity.this, "67", "kobp:" + WebserviceHandler.getKOBP());
                            } catch (Exception e) {
                            }

                            // The cart is cleared before the host listener is given the order
                            // details. The order then goes into local history, a non-empty orderID
                            // is stored under openSnackbarForOrderID, and the main menu opens with
                            // FINISH_AFTER_LAUNCH set when the SDK is configured to leave after
                            // checkout.
                            GrabCartHelper.clearShoppingCart();
                            if (Grab.getOnGrabOrderListener() != null) {
                                JSONObject orderDetailsJSON = OrderHelper.getOrderDetails(placeOrderResults.ResponseObject);
                                Grab.getOnGrabOrderListener().onGrabOrderSuccessful(orderDetailsJSON);
                            }

                            OrderHelper.addOrderToLocalHistory(placeOrderResults.ResponseObject);
                            Bundle extras = new Bundle();
                            if (Grab.getPostCheckoutLeaveGrab()) {
                                extras.putBoolean("FINISH_AFTER_LAUNCH", true);
                            }
                            String orderID = placeOrderResults.ResponseObject.optString("orderID");
                            if (!StringHelpers.isNullOrEmpty(orderID)) {
                                SharedPreferences prefs = SharedPreferencesKeys.getSharedPreferencesCommon(GrabGuestCheckoutActivity.this);
                                SharedPreferences.Editor ed = prefs.edit();
                                SharedPreferencesKeys.putString(ed, SharedPreferencesKeys.openSnackbarForOrderID, orderID);
                                ed.apply();
                            }
                            goToMainMenu(null, extras);
                        }
                    } catch (JSONException ex) {
                        // A JSONException, for example a missing "exception" key, turns into the
                        // generic order error.
                        fatalError = true;
                    }
                    if (fatalError) {
                        onPlaceOrderError("");
                    }
                }
            }
        });

    }

    @Override
    public void onDialogCancelled() {

    }

    @Override
    public void onDialogConfirmed() {
        placeOrder();
    }

    /**
     * Reads stored airport data from the file "cursus" to decide whether the dialog names the
     * location within the airport; a parse failure leaves that false. The handling time is the
     * delivery handling time when delivery is selected, otherwise the store's prep time. The
     * dialog's confirm and cancel events come back to this activity's listener methods.
     */
    private void showConfirmationView() {

        boolean showAirportLocation = false;
        try {
            JSONObject airportJSON = new JSONObject(CursusData.readFromFile(this, "cursus"));
            showAirportLocation = CursusData.storeHasMultipleLocationsAtCurrentAirport(airportJSON, currentCart.getStoreID(), currentCart.getStoreWaypointID());
        } catch (JSONException e) {
        }

        String handlingTime = currentCart.isDeliverySelected() ? currentCart.getDeliveryHandlingTime() : currentCart.getStorePrepTime();
        OrderConfirmationDialogFragment confirmationView = OrderConfirmationDialogFragment.getInstance(currentCart.getStoreName(), currentCart.getStoreNearGate(), handlingTime, currentCart.getOrderCost().getCostBreakdown(), showAirportLocation, String.format(GrabGuestCheckoutActivity.this.getString(AppResources.string.PlaceOrderDeliveryLocationFormat), currentCart.getDeliveryLocationForOrder()), currentCart.hasDelivery());
        confirmationView.setCancelListener(this);
        confirmationView.setConfirmListener(this);
        confirmationView.show(getSupportFragmentManager(), "order_confirmation");

    }

    private void hideValidationCheck(EditText txtValidate) {
        // Clearing all compound drawables also removes a red cross or check left from an earlier
        // state.
        txtValidate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void showValidationCheck(EditText txtValidate) {
        // Zero padding keeps the check tight against the text; the icon is the level-1 tinted
        // drawable built in onCreate.
        txtValidate.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGreenCheck, null);
        txtValidate.setCompoundDrawablePadding(0);
    }

    /**
     * Runs all four validators on every edit to any field. Name and email show a check or no icon.
     * The phone shows a check when valid, nothing when empty, and a red cross otherwise, so an
     * untouched box looks different from a rejected number. Continue is enabled only when all four
     * pass.
     */
    private void validateFieldsForHideShow() {

        boolean fNameValidated = Validation.validateFirstNameField(firstNameBox);
        boolean lNameValidated = Validation.validateLastNameField(lastNameBox);
        boolean emailValidated = Validation.validateEmailField(emailBox);
        // Phone validity uses the raw text and the current region, so changing the country alone
        // can flip the result; this is why handleCountryChanged revalidates.
        boolean phoneVaildated = Validation.validatePhoneFieldInternational(phoneBox.getText().toString(), currentPhoneCountry.countryCode);

        if (fNameValidated) showValidationCheck(firstNameBox);
        else hideValidationCheck(firstNameBox);

        if (lNameValidated) showValidationCheck(lastNameBox);
        else hideValidationCheck(lastNameBox);

        if (emailValidated) showValidationCheck(emailBox);
        else hideValidationCheck(emailBox);

        if ((phoneBox.getText().length() > 0) && phoneVaildated) {
            phoneBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGreenCheck, null);
            phoneBox.setCompoundDrawablePadding(0);
        } else if (phoneBox.getText().length() == 0) {
            phoneBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            phoneBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawRedCross, null);
            phoneBox.setCompoundDrawablePadding(0);
        }


        // An empty phone has no icon but still needs the phone validator to pass for continue to
        // be enabled.
        continueButton.setEnabled(fNameValidated && lNameValidated && emailValidated && phoneVaildated);
    }
}
