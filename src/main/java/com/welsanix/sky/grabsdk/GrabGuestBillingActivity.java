/*
 * Collects card details for a guest checkout, checks them as the user types, and submits the
 * order. Each input's TextWatcher reformats its text and then calls validateFields, which sets the
 * check marks and enables the continue button only when all five fields pass. The continue button
 * opens an OrderConfirmationDialogFragment, and its confirm callback runs placeOrder. placeOrder
 * tokenizes the card through the Braintree CardClient, and onPaymentMethodNonceCreated builds the
 * order JSON from the current cart and sends it through OrderProvider. Success clears the cart and
 * returns to the main menu, while every failure goes through onPlaceOrderError, which swaps the
 * form for an error panel. cardType and mZipCodeLocal are shared state that the watchers,
 * validation and the order request all read.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.CardClient;
import com.braintreepayments.api.CardNonce;
import com.welsanix.sky.grabsdk.GuestCheckout.OrderConfirmationDialogFragment;
import com.welsanix.sky.grabsdk.commonclasses.MarketingOptInData;
import com.welsanix.sky.grabsdk.countryselector.CountrySelectorActivity;
import com.welsanix.sky.grabsdk.countryselector.CursusCountry;
import com.welsanix.sky.grabsdk.responses.SaveGuestCheckoutOrderV3Response;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.google.gson.Gson;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

// View controller for Grab Guest Billing
public class GrabGuestBillingActivity extends CursusActivityBase implements OrderConfirmationDialogFragment.DialogCancelListener, OrderConfirmationDialogFragment.DialogConfirmListener {

    public final String TAG = "GrabBillingActivity";
    public ScrollView scrollView;
    /**
     * Working dialog raised by placeOrder; the order callback and onPlaceOrderError dismiss it
     * only when its dialog is still showing, so a second dismissal is skipped.
     */
    public CustomProgressDialogFragment mActivityIndicator;
    
    public EditText cardNumberBox;
    public EditText expDateBox;
    public EditText zipBox;
    public EditText codeBox;
    public ImageView creditCardImage;
    public ImageView zipCountryFlagImageView;
    public ImageView zipCountryArrowImageView;
    public Button continueButton;
    public EditText nameBox;

    public Button mGoBackToRestaurants;

    /**
     * onActivityResult matches this code to route the country selector's result to
     * updateUIForCountryCode.
     */
    public final int COUNTRY_SELECTOR_REQUEST_CODE = 100;
    public RelativeLayout useCameraArea;

    /**
     * onActivityResult matches this code to read the card.io scan result into the form fields.
     */
    public int MY_SCAN_REQUEST_CODE = 200;

    /**
     * One drawable shared as the right-hand compound drawable of every field that passes
     * validation; it is tinted once in onCreate.
     */
    public ScaleDrawable drawGreenCheck;

    public Context mContext;
    public WeakReference<GrabGuestBillingActivity> weakActivityRef;

    /**
     * Written by the card number watcher from Formatting.formatCreditCardNumber. It is read by
     * security code formatting, by field validation, by the card logo switch and by the card type
     * string sent with the order. It starts as NONE, so the logo stays hidden until a type is
     * detected.
     */
    public Validation.creditCardType cardType = Validation.creditCardType.NONE;

    /**
     * Lower-case country code that drives zip length limits and zip validation. onCreate replaces
     * it, and updateUIForCountryCode replaces it only when the code maps to a known CursusCountry.
     */
    public String mZipCodeLocal = "us";
    /**
     * Taken from GrabCartHelper once in onCreate; it supplies the client token, the guest's mobile
     * country, the store details and the order request body.
     */
    public GrabCart currentCart;
    /**
     * Built from the cart's client token; cardClient wraps it and performs the tokenize call in
     * placeOrder.
     */
    public BraintreeClient mBraintreeClient;
    public CardClient cardClient;
    public MarketingOptInData mMarketingOptInData;

    public StyledTextView marketing_opt_in_message;
    public CheckBox marketing_opt_in_checkbox;

    /**
     * Error panel views; onPlaceOrderError shows them in place of the scroll view and the continue
     * button.
     */
    public TextView mPlaceOrderError;
    public LinearLayout mPlaceOrderErrorLayout;
    public Button mPlaceOrderRetry;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When the activity is already finishing after the base onCreate, stop here, so no views,
        // payment clients or logging are set up for a screen that is closing.
        if(isFinishing()){
            return;
        }
        mContext = this;
        
        weakActivityRef = new WeakReference<>(this);

        setContentView(AppResources.layout.activity_guest_billing);

        toolbar = findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont("Billing"));

        View bottomNav = findViewById(AppResources.id.common_bottom_navigation);
        setupBottomNavigation(bottomNav);

        // The toolbar's back arrow finishes only this screen, which returns the user to the
        // previous one.
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GrabGuestBillingActivity.this.finish();
            }
        });

        scrollView = findViewById(AppResources.id.guest_billing_main_scroll);

        // Every input below follows the same pattern: afterTextChanged formats the Editable in
        // place and then revalidates the whole form. Edits made to s inside afterTextChanged fire
        // the same watcher again.
        cardNumberBox = findViewById(AppResources.id.cardNumberBox);
        cardNumberBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // The card type must be updated before validateFields, because the number check,
                // the security code check and the logo all read it.
                GrabGuestBillingActivity.this.cardType = Formatting.formatCreditCardNumber(s);
                GrabGuestBillingActivity.this.validateFields();
            }
        });
        expDateBox = findViewById(AppResources.id.expDateBox);
        expDateBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Expiry text is reformatted in place before validation reads it.
                Formatting.formatDateEditable(s);
                GrabGuestBillingActivity.this.validateFields();
            }
        });
        zipBox = findViewById(AppResources.id.zipBox);
        zipBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Zip length is capped according to the current country code, so switching country
                // changes how many characters are kept.
                Validation.limitZipCodeToMaxLength(s, mZipCodeLocal);
                GrabGuestBillingActivity.this.validateFields();
            }
        });
        codeBox = findViewById(AppResources.id.codeBox);
        codeBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Security code formatting depends on the type detected from the number box, so
                // the number should be entered before the code.
                Formatting.formatSecurityCode(s, GrabGuestBillingActivity.this.cardType);
                GrabGuestBillingActivity.this.validateFields();
            }
        });
        nameBox = findViewById(AppResources.id.nameBox);
        nameBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // The name gets no formatting; it is only revalidated.
                GrabGuestBillingActivity.this.validateFields();
            }
        });

        currentCart = GrabCartHelper.getShoppingCart();

        // Country choice, for example: a guest mobile country of "GB" becomes "gb". An empty value
        // falls back to the device locale's country, and if that is also empty the code stays
        // "us".
        String country = currentCart.getGuestUserDetails().getMobileCountry();
        if (StringHelpers.isNullOrEmpty(country)) {
            country = Utils.getCurrentLocale(GrabGuestBillingActivity.this).getCountry();
        }
        mZipCodeLocal = !StringHelpers.isNullOrEmpty(country) ? country.toLowerCase() : "us";

        zipCountryFlagImageView = findViewById(AppResources.id.activity_guest_billing_country_flag);
        zipCountryArrowImageView = findViewById(AppResources.id.activity_guest_billing_country_arrow);

        // The flag and the arrow both open the same country selector.
        zipCountryFlagImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectZipCodeCountry();
            }
        });
        zipCountryArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectZipCodeCountry();
            }
        });

        continueButton = findViewById(AppResources.id.continueButton);
        // Continue only shows the confirmation dialog; the order is placed later, from
        // onDialogConfirmed.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmationView();
            }
        });

        ImageView cameraIcon = findViewById(AppResources.id.guest_billing_CameraIcon);

        // The camera icon tint prefers the checkmark color, then the highlighted text color; 0
        // means not configured, so with neither set the icon keeps its own color.
        if (Grab.getGrabStyles().getGrabCheckoutCheckMarkColor() != 0)
            cameraIcon.setColorFilter(Grab.getGrabStyles().getGrabCheckoutCheckMarkColor(), android.graphics.PorterDuff.Mode.SRC_ATOP);
        else if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0)
            cameraIcon.setColorFilter(Grab.getGrabStyles().getGrabHighlightedTextColor(), android.graphics.PorterDuff.Mode.SRC_ATOP);

        mPlaceOrderErrorLayout = findViewById(AppResources.id.guest_billing_llPlaceOrderErrorLayout);
        mPlaceOrderError = findViewById(AppResources.id.guest_billing_tvPlaceOrderError);
        mPlaceOrderRetry = findViewById(AppResources.id.guest_billing_btnRetryPlacingOrder);
        mGoBackToRestaurants = findViewById(AppResources.id.guest_billing_btnGoBackToRestaurants);
        mGoBackToRestaurants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMainMenu(null);
            }
        });

        // When a continue-button color is configured, the continue, retry and go-back buttons get
        // identical state backgrounds. Each uses the configured color, a pressed shade derived by
        // Utils.getPressedColor, light gray for the third color pair, and a 3 dp value converted
        // to pixels.
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0)
        {
            int continueButtonBackgroundPressedColor = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            continueButton.setBackground(Utils.getButtonBackgroundWithStates(
                    Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                    continueButtonBackgroundPressedColor, continueButtonBackgroundPressedColor,
                    getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray),
                    Utils.convertDpToPixelInt(GrabGuestBillingActivity.this, 3), 0));

            mPlaceOrderRetry.setBackground(Utils.getButtonBackgroundWithStates(
                    Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                    continueButtonBackgroundPressedColor, continueButtonBackgroundPressedColor,
                    getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray),
                    Utils.convertDpToPixelInt(GrabGuestBillingActivity.this, 3), 0));

            mGoBackToRestaurants.setBackground(Utils.getButtonBackgroundWithStates(
                    Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                    continueButtonBackgroundPressedColor, continueButtonBackgroundPressedColor,
                    getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray),
                    Utils.convertDpToPixelInt(GrabGuestBillingActivity.this, 3), 0));

        }
        creditCardImage = findViewById(AppResources.id.guest_billing_creditCardImage);

        useCameraArea = findViewById(AppResources.id.guest_billing_useCameraArea);
        // A tap logs the customer action and then launches the card.io scanner.
        useCameraArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CursusLog cursusLog = new CursusLog();
                    cursusLog.logCustomerAction(GrabGuestBillingActivity.this, "55", "");
                } catch (Exception ignored) {
                }
                GrabGuestBillingActivity.this.StartScan();
            }
        });

        // A ScaleDrawable draws nothing at level 0, so setting level 1 is what makes the check
        // visible. mutate() keeps the tint from spreading to other users of the same drawable
        // resource.
        drawGreenCheck = (ScaleDrawable) getResources().getDrawable(AppResources.drawable.icon_check_scaled);
        this.drawGreenCheck.setLevel(1);
        if (Grab.getGrabStyles().getGrabCheckoutCheckMarkColor() != 0) {
            this.drawGreenCheck.mutate().setColorFilter(Grab.getGrabStyles().getGrabCheckoutCheckMarkColor(), PorterDuff.Mode.SRC_IN);
        }
        else {
            this.drawGreenCheck.mutate().setColorFilter(getResources().getColor(AppResources.color.primaryColor_green), PorterDuff.Mode.SRC_IN);
        }
        // The client token must come from the cart before any tokenize call; placeOrder relies on
        // cardClient built here.
        mBraintreeClient = new BraintreeClient(GrabGuestBillingActivity.this, currentCart.getClientToken());
        cardClient = new CardClient(mBraintreeClient);

        StyledTextView mStyledTextView = findViewById(AppResources.id.guest_billing_intl_payment_disclaimer);
        // The disclaimer view is optional in the layout; its text comes from shared preferences
        // and is empty when no payment message has been stored.
        if (mStyledTextView != null) {
            SharedPreferences prefs = SharedPreferencesKeys.getSharedPreferencesCommon();
            String paymentMessage = prefs.getString(SharedPreferencesKeys.paymentMessage, "");
            mStyledTextView.setText(paymentMessage);
        }

        // Runs after every view and drawGreenCheck have been set, because validateFields touches
        // all of them. It shows the initial flag and sets the initial check marks and button
        // state.
        updateUIForCountryCode(mZipCodeLocal);
        validateFields();

        marketing_opt_in_message = findViewById(AppResources.id.marketing_opt_in_message_guest_checkout);
        marketing_opt_in_checkbox = findViewById(AppResources.id.marketing_opt_in_checkbox_guest_checkout);
        mMarketingOptInData = new MarketingOptInData(mContext);
        if (mMarketingOptInData.hasMarketingMessage())
        {
            // Stays false when reading the stored opt-in value throws, so the box starts
            // unchecked.
            boolean isSelected = false;
            try {
                isSelected = mMarketingOptInData.isCustomerMarketingDictionary();
            }
            catch (Exception ignored)
            {
            }
            if (mMarketingOptInData.hasMarketingMessageWithHTML()) {
                // An HTML message needs LinkMovementMethod for its links to respond to taps.
                marketing_opt_in_message.setMovementMethod(LinkMovementMethod.getInstance());
                marketing_opt_in_message.setText(mMarketingOptInData.getMarketingMessageHTML());
            }
            else
                marketing_opt_in_message.setText(mMarketingOptInData.getMarketingMessage());

            marketing_opt_in_checkbox.setVisibility(View.VISIBLE);
            marketing_opt_in_message.setVisibility(View.VISIBLE);

            // The toggle keys off the selected state rather than the checked state. Each tap flips
            // both states and the icon, sends the new opt-in value with the stored first name,
            // last name and email, and saves that value.
            marketing_opt_in_checkbox.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // v is the checkbox itself; findViewById on a view returns that view when its
                    // own ID matches.
                    CheckBox cb = v.findViewById(AppResources.id.marketing_opt_in_checkbox_guest_checkout);
                    try {
                        JSONObject customerMarketingDictionary = mMarketingOptInData.getCustomerMarketingDictionary();
                        // If the stored dictionary lacks any of these keys, getString throws
                        // before anything is toggled, and the catch leaves the checkbox unchanged.
                        String firstName = customerMarketingDictionary.getString("firstName");
                        String lastName = customerMarketingDictionary.getString("lastName");
                        String email = customerMarketingDictionary.getString("email");

                        if (cb.isSelected())
                        {
                            cb.setButtonDrawable(AppResources.drawable.icon_checkout_uncheck);
                            cb.setChecked(false);
                            cb.setSelected(false);

                            mMarketingOptInData.sendMarketingOptIn(mContext, email, firstName, lastName, "false");
                            mMarketingOptInData.setCustomerMarketingDictionary(firstName, lastName, email, "false");
                        }
                        else
                        {
                            cb.setButtonDrawable(AppResources.drawable.icon_checkout_check);
                            cb.setChecked(true);
                            cb.setSelected(true);

                            mMarketingOptInData.sendMarketingOptIn(mContext, email, firstName, lastName, "true");
                            mMarketingOptInData.setCustomerMarketingDictionary(firstName, lastName, email, "true");
                        }
                    }
                    catch (Exception ignored) {

                    }
                }
            });

            marketing_opt_in_checkbox.setChecked(false);

            StateListDrawable states = Grab.getGrabStyles().getCheckBoxCheckStateDrawables(mContext);
            if (states != null)
                marketing_opt_in_checkbox.setButtonDrawable(states);

            // The stored opt-in value sets the starting state, and the fixed check or uncheck icon
            // that matches it is the drawable finally shown.
            marketing_opt_in_checkbox.setSelected(isSelected);
            marketing_opt_in_checkbox.setChecked(isSelected);
            if (isSelected)
                marketing_opt_in_checkbox.setButtonDrawable(AppResources.drawable.icon_checkout_check);
            else
                marketing_opt_in_checkbox.setButtonDrawable(AppResources.drawable.icon_checkout_uncheck);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the space these views take in the layout.
            marketing_opt_in_checkbox.setVisibility(View.INVISIBLE);
            marketing_opt_in_message.setVisibility(View.INVISIBLE);
        }

        try {
            CursusLog cursusLog = new CursusLog();
            cursusLog.logCustomerAction(this, "21", "");
        } catch (Exception ignored) {
        }
    }

    private void StartScan() {
        // card.io is asked to require expiry and CVV but not a postal code; its result returns
        // under MY_SCAN_REQUEST_CODE.
        Intent ccScanIntent = new Intent(this, CardIOActivity.class);
        ccScanIntent.putExtra("io.card.payment.requireExpiry", true);
        ccScanIntent.putExtra("io.card.payment.requireCVV", true);
        ccScanIntent.putExtra("io.card.payment.requirePostalCode", false);
        startActivityForResult(ccScanIntent, MY_SCAN_REQUEST_CODE);
    }

    private void selectZipCodeCountry() {
        // The current code is passed along, and the selector returns its choice under the same
        // extra key.
        Intent selectCountryIntent = new Intent(getBaseContext(), CountrySelectorActivity.class);
        selectCountryIntent.putExtra("COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY", mZipCodeLocal);
        startActivityForResult(selectCountryIntent, COUNTRY_SELECTOR_REQUEST_CODE);
    }

    private void showConfirmationView() {
        boolean storeHasMultipleLocationsAtCurrentAirport = false;
        // The flag for multiple store locations at the airport comes from the cached "cursus"
        // JSON. If parsing fails it stays false and the dialog is still shown.
        try {
            JSONObject master = new JSONObject(CursusData.readFromFile(this, "cursus"));
            storeHasMultipleLocationsAtCurrentAirport = CursusData.storeHasMultipleLocationsAtCurrentAirport(master, currentCart.getStoreID(), currentCart.getStoreWaypointID());
        }
        catch (JSONException je)
        {

        }

        // Delivery orders show the delivery handling time; pickup orders show the store prep time.
        String minutes = currentCart.isDeliverySelected() ? currentCart.getDeliveryHandlingTime() : currentCart.getStorePrepTime();

        OrderConfirmationDialogFragment orderConfirmation = OrderConfirmationDialogFragment.getInstance(currentCart.getStoreName(),
                currentCart.getStoreNearGate(),
                minutes,
                currentCart.getOrderCost().getCostBreakdown(),
                storeHasMultipleLocationsAtCurrentAirport,
                String.format(getString(AppResources.string.PlaceOrderDeliveryLocationFormat), currentCart.getDeliveryLocationForOrder()),
                currentCart.isDeliverySelected());
        // This activity receives both dialog outcomes: cancel leaves the form as it is, and
        // confirm places the order.
        orderConfirmation.setCancelListener(GrabGuestBillingActivity.this);
        orderConfirmation.setConfirmListener(GrabGuestBillingActivity.this);
        orderConfirmation.show(getSupportFragmentManager(), "order_confirmation");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == COUNTRY_SELECTOR_REQUEST_CODE) {
            // The country is applied only on RESULT_OK; a cancelled selector keeps the current
            // code.
            if (resultCode == Activity.RESULT_OK) {
                String stringExtra = data.getStringExtra("COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY");
                updateUIForCountryCode(stringExtra);
            }
        }
        else if (requestCode == MY_SCAN_REQUEST_CODE) {
            // Setting each box fires its watcher, so the scanned values are reformatted and
            // validated like typed input. The number is set first, so cardType is already known
            // when the CVV is formatted.
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard ccResult = data.getParcelableExtra("io.card.payment.scanResult");
                // valid credit card object in intent result

                cardNumberBox.setText(ccResult.getFormattedCardNumber());
                if (ccResult.isExpiryValid()){
                    // Expiry becomes MM/YY from the last two digits of the four-digit year and the
                    // month padded to two digits; for example, month 3 becomes "03".
                    String shortyear = String.valueOf(ccResult.expiryYear).substring(2,4);
                    String newMonth = String.valueOf(ccResult.expiryMonth);
                    String monthWithZero =  newMonth.length() < 2 ? "0" + newMonth : newMonth;
                    expDateBox.setText(monthWithZero + "/" + shortyear);}
                if (ccResult.cvv != null)
                    codeBox.setText(ccResult.cvv);
                if (ccResult.postalCode != null)
                    zipBox.setText(ccResult.postalCode);
            }

        }else {
            // Any other request code is left to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void updateUIForCountryCode(String countryCode) {
        // An unknown code clears the flag but keeps the previous mZipCodeLocal. Revalidating is
        // needed either way, because zip validity depends on the country.
        CursusCountry country = CursusCountry.getCountryByCode(countryCode);
        if (country != null)
        {
            mZipCodeLocal = countryCode;
            zipCountryFlagImageView.setImageDrawable(country.getDrawable(this));
        }
        else
        {
            zipCountryFlagImageView.setImageDrawable(null);
        }
        validateFields();
    }

    private boolean validateFields() {
        // All five checks run before any UI change, so every field's check mark reflects its own
        // state even when another field fails.
        boolean isCreditCardValid = Validation.validateCreditCardNumberField(cardNumberBox, this.cardType);
        boolean isExpirationDateValid = Validation.validateCreditCardExpiration(expDateBox);
        boolean isZipCodeValid = Validation.validateZipCodeInternational(zipBox.getText().toString(), mZipCodeLocal);
        boolean isCodeValid = Validation.validateCreditCardSecurityCode(codeBox, this.cardType);
        boolean isNameValid = Validation.validateLastNameField(nameBox);

        // The logo follows the detected type; NONE removes it from the layout.
        switch (this.cardType)
        {
            case VISA: {
                creditCardImage.setImageResource(AppResources.drawable.cc_visa);
                creditCardImage.setVisibility(View.VISIBLE);
                break;
            }
            case MASTERCARD: {
                creditCardImage.setImageResource(AppResources.drawable.cc_mastercard);
                creditCardImage.setVisibility(View.VISIBLE);
                break;
            }
            case DISCOVER: {
                creditCardImage.setImageResource(AppResources.drawable.cc_discover);
                creditCardImage.setVisibility(View.VISIBLE);
                break;
            }
            case AMEX: {
                creditCardImage.setImageResource(AppResources.drawable.cc_amex);
                creditCardImage.setVisibility(View.VISIBLE);
                break;
            }
            case NONE: {
                creditCardImage.setVisibility(View.GONE);
                break;
            }
        }

        if (isCreditCardValid) showValidationCheck(cardNumberBox); else hideValidationCheck(cardNumberBox);
        if (isExpirationDateValid) showValidationCheck(expDateBox); else hideValidationCheck(expDateBox);
        if (isZipCodeValid) showValidationCheck(zipBox); else hideValidationCheck(zipBox);
        if (isCodeValid) showValidationCheck(codeBox); else hideValidationCheck(codeBox);
        if (isNameValid) showValidationCheck(nameBox); else hideValidationCheck(nameBox);

        // Continue is enabled only when all five fields pass; the return value is that same
        // enabled state.
        if ( isCreditCardValid && isExpirationDateValid && isZipCodeValid && isCodeValid && isNameValid ) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
        return continueButton.isEnabled();
    }

    private void showValidationCheck(EditText ref) {
        int pad = 0;
        // The check goes on the right-hand side with zero padding.
        ref.setCompoundDrawablesWithIntrinsicBounds(null, null, this.drawGreenCheck, null);
        ref.setCompoundDrawablePadding(pad);
    }

    private void hideValidationCheck(EditText ref) {
        // Passing null for every side clears all compound drawables of the field, not only the
        // check.
        ref.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    public void onDialogCancelled() {
        // Cancelling the dialog does nothing, so the form stays filled in for another attempt.
        return;
    }

    @Override
    public void onDialogConfirmed() {
        placeOrder();
    }

    private void placeOrder()
    {
        // The working dialog stays up across tokenizing and saving; the order callback or
        // onPlaceOrderError dismisses it.
        this.mActivityIndicator = GrabGuestBillingActivity.this.raiseWorkingDialog(GrabGuestBillingActivity.this, false, null, "", true, true);
        try {
            CursusLog cursusLog = new CursusLog();
            cursusLog.logCustomerAction(GrabGuestBillingActivity.this, "43", "guest:" + currentCart.getUserEmail());
            cursusLog.logCustomerAction(GrabGuestBillingActivity.this, "43", "kobp:" + WebserviceHandler.getKOBP());
        }
        catch (Exception exception){ }
        // The card is built from the boxes' text exactly as formatted, including the expiry as
        // MM/YY.
        Card card = new Card();
        card.setNumber(cardNumberBox.getText().toString());
        card.setExpirationDate(expDateBox.getText().toString());
        card.setCardholderName(nameBox.getText().toString());
        card.setPostalCode(zipBox.getText().toString());
        card.setCvv(codeBox.getText().toString());

        // Tokenizing is asynchronous: a nonce continues to the order request, and anything else
        // goes to onError. The retry button in onPlaceOrderError calls this method again with the
        // fields' current contents.
        cardClient.tokenize(card, (cardNonce, error) -> {
            if (cardNonce != null) {
                onPaymentMethodNonceCreated(cardNonce);
            } else {
                onError(error);
            }
        });
    }

    public void onError(Exception error) {
        // The exception is not inspected; an empty message makes onPlaceOrderError show the
        // generic "cannot be processed" text and a retry that places the order again.
        onPlaceOrderError("");
    }

    public void onPaymentMethodNonceCreated(CardNonce cardNonce) {
        // Detected types map to the codes sent with the order, and NONE maps to "OTHER".
        String cardType = "OTHER";
        switch (GrabGuestBillingActivity.this.cardType) {
            case VISA:
                cardType = "VISA";
                break;
            case MASTERCARD:
                cardType = "MC";
                break;
            case DISCOVER:
                cardType = "DISCOVER";
                break;
            case AMEX:
                cardType = "AMEX";
                break;
            default:
                break;
        }
        String cardFull = cardNumberBox.getText().toString();
        // The last four characters of the box text become the stored card suffix; for example,
        // text ending in "1234" gives "1234".
        String lastCardFour = cardFull.substring(cardFull.length() - 4);

        JSONObject paymentMethodNonceJson = currentCart.buildOrderRequestWithNonce(false,
                cardNonce.getString(),
                nameBox.getText().toString(),
                zipBox.getText().toString(),
                cardType,
                lastCardFour);

        boolean isThirdPartyOrder = false;
        // The response arrives in a Procedure callback, which first dismisses the working dialog
        // whatever the outcome.
        new OrderProvider().saveGuestCheckoutOrderV2(GrabGuestBillingActivity.this, paymentMethodNonceJson, isThirdPartyOrder, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> parameter) {
                if (GrabGuestBillingActivity.this.mActivityIndicator != null && GrabGuestBillingActivity.this.mActivityIndicator.getDialog() != null && GrabGuestBillingActivity.this.mActivityIndicator.getDialog().isShowing()) {
                    GrabGuestBillingActivity.this.mActivityIndicator.dismiss();
                }
                if (parameter.Error == null) {
                    try {
                        SaveGuestCheckoutOrderV3Response response = new Gson().fromJson(parameter.ResponseString, SaveGuestCheckoutOrderV3Response.class);
                        String exceptionID = response.exception;
                        // A non-null exception field counts as a failure unless it is "null" or
                        // empty, compared case-insensitively, so "NULL" takes the success branch.
                        if ( exceptionID != null && exceptionID.compareToIgnoreCase("null") != 0 && exceptionID.compareToIgnoreCase("") != 0)
                        {
                            try {
                                CursusLog cursusLog = new CursusLog();
                                cursusLog.logCustomerAction(GrabGuestBillingActivity.this, "67", "failure:" + (!StringHelpers.isNullOrEmpty(exceptionID) ? exceptionID : "unknown error"));
                                cursusLog.logCustomerAction(GrabGuestBillingActivity.this, "67", "kobp:" + WebserviceHandler.getKOBP());
                            } catch (Exception e) {
                            }
                            // Because exceptionID is non-empty here, onPlaceOrderError skips the
                            // generic text, and the server message is set just after. A value of
                            // "credit card failure" gets the re-enter button.
                            onPlaceOrderError(exceptionID);
                            if (!StringHelpers.isNullOrEmpty(exceptionID)) {
                                mPlaceOrderError.setText(exceptionID);
                                // When the server reports cart exceptions, the go-back button is
                                // relabelled and now refreshes the store inventory and reopens the
                                // cart instead of going to the main menu.
                                if (!response.cartExceptions.isEmpty()) {
                                    mGoBackToRestaurants.setText("GO BACK TO CART");
                                    mGoBackToRestaurants.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            updateStoreInventory();
                                        }
                                    });
                                }
                            }
                        }
                        else{
                            try {
                                CursusLog cursusLog = new CursusLog();
                                cursusLog.logCustomerAction(GrabGuestBillingActivity.this, "67", "success orderID:" + response.orderID);
                                cursusLog.logCustomerAction(GrabGuestBillingActivity.this, "67", "kobp:" + WebserviceHandler.getKOBP());
                            }
                            catch (Exception exception){ }
                            // On success the cart is cleared first. The order listener, if one is
                            // registered, receives the order details, and the order is added to
                            // local history before navigation.
                            GrabCartHelper.clearShoppingCart();

                            if (Grab.getOnGrabOrderListener() != null) {
                                JSONObject responseObj = parameter.ResponseObject;
                                JSONObject orderJson = OrderHelper.getOrderDetails(responseObj);
                                Grab.getOnGrabOrderListener().onGrabOrderSuccessful(orderJson);
                            }

                            OrderHelper.addOrderToLocalHistory(parameter.ResponseObject);

                            Bundle extras = new Bundle();
                            // FINISH_AFTER_LAUNCH is added only when post-checkout leave is
                            // configured.
                            if (Grab.getPostCheckoutLeaveGrab())
                                extras.putBoolean("FINISH_AFTER_LAUNCH", true);

                            String orderID = response.orderID;
                            // A non-empty order ID is saved so a later screen can show a snackbar
                            // for that order.
                            if (!StringHelpers.isNullOrEmpty(orderID)) {
                                SharedPreferences prefs = SharedPreferencesKeys.getSharedPreferencesCommon(GrabGuestBillingActivity.this);
                                SharedPreferences.Editor edit = prefs.edit();
                                SharedPreferencesKeys.putString(edit, SharedPreferencesKeys.openSnackbarForOrderID, orderID);
                                edit.apply();
                            }

                            goToMainMenu(null, extras);
                        }
                    } catch (Exception ex) {
                        // Any failure while parsing or handling a successful response falls back
                        // to the generic error panel.
                        onPlaceOrderError("");
                    }
                } else {
                    onPlaceOrderError("");
                }
            }
        });
    }

    private void onPlaceOrderError(String errorMsg) {
        // Dismisses the working dialog if it is still showing. An empty or null message sets the
        // generic text formatted with the store name, and otherwise the caller sets the text.
        if (this.mActivityIndicator != null && this.mActivityIndicator.getDialog() != null && this.mActivityIndicator.getDialog().isShowing()) {
            this.mActivityIndicator.dismiss();
        }
        if (StringHelpers.isNullOrEmpty(errorMsg)) {
            String orderCannotBeProcessedMsg = getResources().getString(AppResources.string.order_cannot_be_processed);
            String storeName = currentCart.getStoreName();
            String orderCannotBeProcessedMsgUpdated = String.format(orderCannotBeProcessedMsg, storeName);
            mPlaceOrderError.setText(orderCannotBeProcessedMsgUpdated);
        }
        // Only "credit card failure", ignoring case, gets a re-enter button that just shows the
        // form again. Every other message, including empty or null, gets a retry that shows the
        // form and places the order again at once.
        if (!("credit card failure".equalsIgnoreCase(errorMsg == null ? "" : errorMsg))) {
            mPlaceOrderRetry.setText(AppResources.string.common_no_connection_retry);
            mPlaceOrderRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPlaceOrderErrorLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    continueButton.setVisibility(View.VISIBLE);

                    placeOrder();
                }
            });
        } else {
            mPlaceOrderRetry.setText(AppResources.string.guest_credit_card_info_reenter);
            mPlaceOrderRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPlaceOrderErrorLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    continueButton.setVisibility(View.VISIBLE);
                }
            });
        }

        // The error panel replaces the form and hides continue until one of the retry handlers
        // reverses this.
        mPlaceOrderErrorLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);

    }

    private void updateStoreInventory() {
        try {
            // The current store JSON in preferences must hold storeWaypointID. If it is missing or
            // unparsable, the exception is swallowed and the button does nothing.
            final SharedPreferences prefs = getSharedPreferences(SharedPreferencesKeys.commonStoreName, 0);
            JSONObject storeJson = new JSONObject(prefs.getString(SharedPreferencesKeys.currentStoreKey, ""));
            String storeWaypointID = storeJson.getString("storeWaypointID");
            String userEmail = Grab.getLoginManager().getUserEmail(this);
            StoreProvider mStoreProvider = new StoreProvider();
            mStoreProvider.getStoreInventory(GrabGuestBillingActivity.this, userEmail, storeWaypointID, true, new Procedure<HttpGenericResponse<JSONObject>>() {
                @Override
                public void execute(HttpGenericResponse<JSONObject> jsonObjectHttpGenericResponse) {
                    // Fresh inventory overwrites the stored store JSON only when the request
                    // succeeded, but the cart opens in either case.
                    if (jsonObjectHttpGenericResponse.Error == null) {
                        prefs.edit().putString(SharedPreferencesKeys.currentStoreKey, jsonObjectHttpGenericResponse.ResponseString).apply();
                    }
                    Intent intent = new Intent(getApplicationContext(), CursusCart.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing cart activity in the task and
                    // removes the screens above it, and finish() closes this screen as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception ex) {
        }
        return;
    }

}
