/*
 * Drives a form where a signed-in user enters a payment card, by hand or by camera scan, and saves
 * it either as a new card or as an edit of a stored one. onCreate binds the views and reads the
 * launch extras: a stored card's JSON fills the boxes, while a new card hides most of the form
 * until the card number validates. LoadData then attaches text watchers, and every edit runs
 * ValidateData, which updates the card logo, the security-code hint and length, the per-field
 * check marks and the finish button colour. The camera and the country selector are started for a
 * result and handled in onActivityResult; the country sets the postal-code rules. Tapping finish
 * revalidates, then either posts a new card or sends an edit keyed by the stored card token, and
 * closes the screen when the response carries no exception text.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.CardUtil;
import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.CursusAddCreditCardRequest;
import com.welsanix.sky.grabsdk.Formatting;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.PaymentProvider;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.StyledTextView;
import com.welsanix.sky.grabsdk.Utils;
import com.welsanix.sky.grabsdk.Validation;
import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.countryselector.CountrySelectorActivity;
import com.welsanix.sky.grabsdk.countryselector.CursusCountry;
import com.welsanix.sky.grabsdk.login.CursusUserDataObject;
import com.welsanix.sky.grabsdk.util.CursusLog;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.json.JSONObject;

public class CursusPaymentAddCard extends CursusActivityBase{
    /**
     * Request code for the country selector. It must differ from MY_SCAN_REQUEST_CODE (100) so
     * onActivityResult can tell the two results apart.
     */
    public final int COUNTRY_SELECTOR_REQUEST_CODE = 10;
    public StyledTextView useCameraText;
    public RelativeLayout cameraIconArea;
    public StyledTextView cardNumberText;
    public EditText cardNumberBox;
    /**
     * Kept as one shared instance in a field because ValidateData, validateFields and the
     * security-code watcher all read the card type it last detected.
     */
    public CardNumberEditor cardNumberEditor;
    public StyledTextView expDateText;
    public EditText expDateBox;
    public StyledTextView zipText;
    public EditText zipBox;
    public StyledTextView codeText;
    public EditText codeBox;
    public StyledTextView nameText;
    public ListView pageLayoutListView;
    public EditText nameBox;
    public StyledTextView nickNameText;
    public EditText nickNameBox;
    public RelativeLayout finishArea;
    public RelativeLayout zipBoxContainer;
    public ImageView finishAddIcon;
    public RelativeLayout useCameraArea;
    public ImageView creditCardImage;
    public JSONObject favoritesJSON;
    /**
     * Stored card passed in the cardData extra. It stays null when a new card is being added.
     */
    public JSONObject cardData;
    /**
     * This activity, handed to PaymentProvider as the context for the save or edit request.
     */
    public FragmentActivity webserviceActivity;
    /**
     * Set to this activity in onCreate and read on finish to look up the signed-in user.
     */
    public static Context _context;

    /**
     * Check mark drawn at the end of each valid input box. One instance is shared by all boxes and
     * is tinted once in onCreate.
     */
    public ScaleDrawable drawGreenCheck;

    /**
     * Request code for the card.io scan started by StartScan.
     */
    public int MY_SCAN_REQUEST_CODE = 100;
    /**
     * Chooses the save path on finish. True posts a new card; false edits the stored card by its
     * token. It is set from the newCard extra, and any later edit of the card-number box switches
     * it to true.
     */
    public boolean newCard = false;
    /**
     * Token of the stored card, read from cardData. The edit request identifies the card by this
     * token instead of a card number.
     */
    public String btCardtoken = "";
    public String btCustomerID = "";
    public String cardDescription = "";
    public String cardExpiration = "";
    public String cardMaskedNumber = "";
    public String cardType = "";
    public String zipCode = "";
    public String cardholderName = "";

    /**
     * True while the fields below the card number are hidden for a new card. ValidateData shows
     * them again, once, when the number first validates.
     */
    public boolean screenBottomHidden = false;
    /**
     * Country code that sets the postal-code length limit and validation and preselects the
     * country selector. Only a code that CursusCountry recognises replaces it.
     */
    public String mZipCodeLocal = "us";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the activity is already finishing, all view setup is skipped.
        if (isFinishing()) {
            return;
        }

        _context = this;
        this.webserviceActivity = this;

        setContentView(AppResources.layout.activity_cursus_add_credit_card);

        toolbar = findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont("Add Payment Method"));
        // Setup the bottom navigation section
        View commonBottomNavUIElementids = findViewById(AppResources.id.common_bottom_navigation);
        setupBottomNavigation(commonBottomNavUIElementids);

        Drawable tintedBackIcon = getTintedBackButton();
        toolbar.setNavigationIcon(tintedBackIcon);
        // The back arrow closes the form without saving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        useCameraText = findViewById(AppResources.id.useCameraText);
        cameraIconArea = findViewById(AppResources.id.cameraIconArea);
        cardNumberText = findViewById(AppResources.id.cardNumberText);
        cardNumberBox = findViewById(AppResources.id.cardNumberBox);
        expDateText = findViewById(AppResources.id.expDateText);
        expDateBox = findViewById(AppResources.id.expDateBox);
        zipText = findViewById(AppResources.id.zipText);
        zipBox = findViewById(AppResources.id.zipBox);
        zipBoxContainer = findViewById(AppResources.id.zipBoxContainer);
        zipCodeFlagImageView = findViewById(AppResources.id.activity_cursus_add_credit_card_country_flag);
        zipCodeArrowImageView = findViewById(AppResources.id.activity_cursus_add_credit_card_country_arrow);
        cardNumberEditor = new CardNumberEditor();
        // Tapping either the flag or the arrow opens the country selector.
        zipCodeFlagImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectZipCountry();
            }
        });
        zipCodeArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectZipCountry();

            }
        });
        codeText = findViewById(AppResources.id.codeText);
        codeBox = findViewById(AppResources.id.codeBox);
        nameText = findViewById(AppResources.id.nameText);
        nameBox = findViewById(AppResources.id.nameBox);
        nickNameText = findViewById(AppResources.id.nickNameText);
        nickNameBox = findViewById(AppResources.id.nickNameBox);
        finishArea = findViewById(AppResources.id.finishArea);
        finishAddIcon = findViewById(AppResources.id.finishAddIcon);
        creditCardImage = (ImageView) findViewById(AppResources.id.creditCardImage);

        useCameraArea = findViewById(AppResources.id.useCameraArea);
        useCameraArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The log call is wrapped so that a logging failure cannot stop the scanner from
                // starting.
                try {
                    CursusLog cursusLog = new CursusLog();
                    cursusLog.logCustomerAction(CursusPaymentAddCard.this, "55", "");
                } catch (Exception ex) {

                }
                StartScan();
            }


        });

        // A ScaleDrawable draws nothing at level 0, so the level is raised to 1. mutate() gives
        // this instance its own state, so the tint does not reach other users of the same
        // resource.
        drawGreenCheck = (ScaleDrawable)getResources().getDrawable(AppResources.drawable.icon_check_scaled);
        drawGreenCheck.setLevel(1);
        // A style colour of 0 means no colour was configured, so the default green is used
        // instead.
        if (Grab.getGrabStyles().getGrabCheckoutCheckMarkColor() != 0) {
            drawGreenCheck.mutate().setColorFilter(Grab.getGrabStyles().getGrabCheckoutCheckMarkColor(), PorterDuff.Mode.SRC_IN);
        } else {
            drawGreenCheck.mutate().setColorFilter(getResources().getColor(AppResources.color.primaryColor_green), PorterDuff.Mode.SRC_IN);
        }

        // When a continue-button colour is configured, the camera icon is tinted to match it.
        // Otherwise the icon keeps its resource colour.
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
            ImageView cameraIcon = findViewById(AppResources.id.CameraIcon);
            cameraIcon.setColorFilter(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
        }

        // The extras decide the mode. If a newCard key is present, its boolean value is used and
        // the logo is hidden. With no extras at all, newCard stays false and nothing is hidden.
        BaseBundle extras = initializeBundle(savedInstanceState);
        if (extras != null) {
            if(extras.containsKey("newCard")){
                newCard = extras.getBoolean("newCard", true);
                creditCardImage.setVisibility(View.GONE);
            }
            if(!newCard) {
                // JSONObject.getString throws when a key is missing, so every field after the
                // first missing key keeps its empty default. The boxes are filled before LoadData
                // adds the watchers, so this prefill neither flips newCard nor runs validation.
                if (extras.containsKey("cardData")) {
                    try {
                        cardData = new JSONObject(extras.getString("cardData"));
                        btCardtoken = cardData.getString("btCardToken");
                        btCustomerID = cardData.getString("btCustomerID");
                        cardDescription = cardData.getString("cardDescription");
                        cardholderName = cardData.getString("cardHolderName");
                        nameBox.setText(cardholderName);
                        nickNameBox.setText(cardDescription);
                        cardExpiration = cardData.getString("cardExpiration");
                        expDateBox.setText(cardExpiration);
                        cardMaskedNumber = cardData.getString("cardMaskedNumber");
                        cardNumberBox.setText(cardMaskedNumber);
                        cardType = cardData.getString("cardType");
                        zipCode = cardData.getString("zipcode");
                        zipBox.setText(zipCode);
                    } catch (Exception ex) {

                    }
                }
                // Picks the brand logo from whatever number is now in the box. A drawable id of 0
                // means no known brand, so the logo is hidden.
                try {
                    String cardNumber = cardNumberBox.getText().toString();
                    int cardPicId = CardUtil.getCardDrawableId(cardNumber);
                    if (cardPicId == 0) {
                        creditCardImage.setVisibility(View.GONE);
                    } else {
                        creditCardImage.setImageResource(cardPicId);
                        creditCardImage.setVisibility(View.VISIBLE);
                    }

                } catch (Exception ex) {
                    creditCardImage.setVisibility(View.GONE);
                }
            } else {
                // New card: everything below the card number stays hidden until ValidateData sees
                // a valid number.
                screenBottomHidden = true;
                setUIVisibleStateForMostOfPage(View.GONE);
            }
        }
        // Initial focus goes to the camera label rather than to an input box.
        useCameraText.requestFocus();
        // The watchers are attached only now, after any prefill above.
        LoadData();

        // Uses the device locale's country for the postal-code rules when the locale has one. An
        // empty country keeps the default.
        String countryCode = Utils.getCurrentLocale(this).getCountry();
        if (!StringHelpers.isNullOrEmpty(countryCode)) {
            updateUIForCountryCode(countryCode);
        }
    }

    public ImageView zipCodeFlagImageView;
    public ImageView zipCodeArrowImageView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan branch checks for the result extra, not for resultCode, so any result without
        // that extra changes nothing.
        if (requestCode == MY_SCAN_REQUEST_CODE) {
            if (data != null && data.hasExtra(io.card.payment.CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                String cardNumEntered = scanResult.getFormattedCardNumber();
                // Setting the number fires the card-number watcher, which runs the formatter, sets
                // newCard to true and revalidates.
                cardNumberBox.setText(cardNumEntered);

                if (scanResult.isExpiryValid()) {
                    // Keeps the last two digits of the year and zero-pads the month. For example,
                    // year 2027 and month 7 give "07/27".
                    String withoutCentury = String.valueOf(scanResult.expiryYear).substring(2, 4);
                    String month = String.valueOf(scanResult.expiryMonth);
                    if (month.length() < 2) month = "0" + month;

                    expDateBox.setText(month + "/" + withoutCentury);
                }

                // The CVV and postal code are filled only when the scan returned them. StartScan
                // does not ask for a postal code.
                if (scanResult.cvv != null) {
                    codeBox.setText(scanResult.cvv);
                }

                if (scanResult.postalCode != null) {
                    zipBox.setText(scanResult.postalCode);
                }
            }
        } else if (requestCode == COUNTRY_SELECTOR_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The selector returns its choice under the same key this screen used to pass in
                // the current code.
                String countryCode = data.getStringExtra("COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY");
                updateUIForCountryCode(countryCode);
            }
        }
    }

    private void selectZipCountry() {
        // Create an Intent to start the CountrySelectorActivity
        Intent intent = new Intent(getBaseContext(), CountrySelectorActivity.class);
        intent.putExtra("COUNTRY_SELECTOR_SELECTED_COUNTRY_KEY",
                mZipCodeLocal);
        startActivityForResult(intent, COUNTRY_SELECTOR_REQUEST_CODE);
    }

    /**
     * Runs after every watched edit. It reveals the hidden part of the form the first time the
     * number validates. It then sets the brand logo and security-code hint, trims the code to the
     * brand's maximum, and recolours the finish button from the result of validateFields.
     */
    private void ValidateData() {
        if(Validation.validateCreditCardNumberField(cardNumberBox, cardNumberEditor.getCardType())) {
            if (screenBottomHidden) {
                screenBottomHidden = false;
                setUIVisibleStateForMostOfPage(View.VISIBLE);
            }
        }

        // Security-code limit: 3 for Visa, Mastercard and Discover, and 4 for Amex and for an
        // unrecognised brand.
        int securityMaxLength = 3;

        switch (cardNumberEditor.getCardType()) {
            case VISA:
                creditCardImage.setImageResource(AppResources.drawable.cc_visa);
                creditCardImage.setVisibility(View.VISIBLE);
                codeBox.setHint("3 digits");
                break;
            case MASTERCARD:
                creditCardImage.setImageResource(AppResources.drawable.cc_mastercard);
                creditCardImage.setVisibility(View.VISIBLE);
                codeBox.setHint("3 digits");
                break;
            case DISCOVER:
                creditCardImage.setImageResource(AppResources.drawable.cc_discover);
                creditCardImage.setVisibility(View.VISIBLE);
                codeBox.setHint("3 digits");
                break;
            case AMEX:
                creditCardImage.setImageResource(AppResources.drawable.cc_amex);
                creditCardImage.setVisibility(View.VISIBLE);
                securityMaxLength = 4;
                codeBox.setHint("4 digits");
                break;
            default:
                creditCardImage.setVisibility(View.GONE);
                securityMaxLength = 4;
                codeBox.setHint("3 to 6 digits");
        }

        // Example: switching from an Amex number to a Visa number with "1234" in the code box
        // leaves "123". setText fires the security-code watcher, which calls back into this
        // method, but the text now fits, so the recursion stops.
        if (codeBox != null && codeBox.getText() != null) {
            if (codeBox.getText().length() > securityMaxLength) {
                codeBox.setText(codeBox.getText().toString().substring(0, securityMaxLength));
            }
        }

        // The button shows its active colour and white check only when every field passes. It
        // stays clickable either way, and the click handler revalidates.
        if(validateFields()){
            if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
                finishArea.setBackgroundColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            } else {
                finishArea.setBackgroundColor(getResources().getColor(AppResources.color.primaryColor_green));
            }

            finishAddIcon.setImageResource(AppResources.drawable.icon_payment_check_white);
        } else {
            finishArea.setBackgroundColor(getResources().getColor(AppResources.color.cursus_gray));
            finishAddIcon.setImageResource(AppResources.drawable.icon_payment_check_gray);
        }
    }

    /**
     * Shows or hides every field below the card number together, including the finish button.
     */
    private void setUIVisibleStateForMostOfPage(int visibility) {
        expDateText.setVisibility(visibility);
        expDateBox.setVisibility(visibility);
        zipText.setVisibility(visibility);
        zipBoxContainer.setVisibility(visibility);
        codeText.setVisibility(visibility);
        codeBox.setVisibility(visibility);
        nameText.setVisibility(visibility);
        nameBox.setVisibility(visibility);
        nickNameText.setVisibility(visibility);
        nickNameBox.setVisibility(visibility);
        finishArea.setVisibility(visibility);
        finishAddIcon.setVisibility(visibility);
    }

    /**
     * Watches the card-number box. afterTextChanged updates cardType from the formatter and then
     * triggers ValidateData.
     */
    public class CardNumberEditor implements TextWatcher {

        public Validation.creditCardType cardType = Validation.creditCardType.NONE;

        private CardNumberEditor() {}

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Any change to the number after the watcher is attached, whether typed or scanned,
            // turns an edit of a stored card into saving a new card.
            newCard = true;
        }


        @Override
        public void afterTextChanged(Editable editable) {

            // The formatter receives the Editable and returns the detected brand. ValidateData
            // must run after this so it sees the new type.
            cardType = Formatting.formatCreditCardNumber(editable);
            ValidateData();

        }

        public Validation.creditCardType getCardType() {
            return cardType;
        }

        public void setCardType(Validation.creditCardType cardType) {
            this.cardType = cardType;
        }

    }

    public class expirationDateEditor implements TextWatcher {
        private expirationDateEditor() {}

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Changing the expiry date keeps a stored card on the edit path, which sends the new
            // expiration with the card token.
        }


        @Override
        public void afterTextChanged(Editable editable) {

            // Formats the date text in place, then revalidates every field.
            Formatting.formatDateEditable(editable);
            ValidateData();

        }
    }

    public class securityCodeEditor implements TextWatcher {
        private securityCodeEditor() {}

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }


        @Override
        public void afterTextChanged(Editable editable) {

           // Formatting depends on the brand last detected from the card number.
           Formatting.formatSecurityCode(editable, cardNumberEditor.getCardType());
           ValidateData();

        }
    }
    /**
     * Puts the shared check drawable at the end of the box, or clears all four compound drawables.
     */
    private void toggleValidationCheck(EditText editText, boolean shouldDisplay) {
        if (shouldDisplay) {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGreenCheck, null);
            editText.setCompoundDrawablePadding(0);
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * An unknown code clears the flag but leaves mZipCodeLocal unchanged, so the postal-code rules
     * keep the previous country. Only the check marks are refreshed here; the finish button colour
     * updates on the next edit.
     */
    private void updateUIForCountryCode(String countryCode) {
        // Update the UI to display the correct flag
        CursusCountry country = CursusCountry.getCountryByCode(countryCode);
        if (country != null) {
            mZipCodeLocal = countryCode;
            zipCodeFlagImageView.setImageDrawable(country.getDrawable(this));
        } else {
            zipCodeFlagImageView.setImageDrawable(null);
        }

        validateFields();
    }

    /**
     * The &= form runs every validator even after one fails, so each box's check mark reflects its
     * own state. The nickname box is not validated.
     */
    private boolean validateFields() {
        boolean allValid = true;

        boolean cardNumberIsValid = Validation.validateCreditCardNumberField(cardNumberBox, cardNumberEditor.getCardType());
        allValid &= cardNumberIsValid;

        boolean cardExpirationIsValid = Validation.validateCreditCardExpiration(expDateBox);
        allValid &= cardExpirationIsValid;

        // The postal code is checked against the rules of the selected country.
        boolean cardZipCodeIsValid = Validation.validateZipCodeInternational(zipBox.getText().toString(), mZipCodeLocal);
        allValid &= cardZipCodeIsValid;

        boolean securityCodeIsValid = Validation.validateCreditCardSecurityCode(codeBox, cardNumberEditor.getCardType());
        allValid &= securityCodeIsValid;

        // The cardholder name box is checked with the last-name validator.
        boolean cardNameIsValid = Validation.validateLastNameField(nameBox);
        allValid &= cardNameIsValid;

        toggleValidationCheck(cardNumberBox, cardNumberIsValid);
        toggleValidationCheck(expDateBox, cardExpirationIsValid);
        toggleValidationCheck(zipBox, cardZipCodeIsValid);
        toggleValidationCheck(codeBox, securityCodeIsValid);
        toggleValidationCheck(nameBox, cardNameIsValid);

        return allValid;
    }

    /**
     * Attaches all the watchers and the finish handler. It must run after onCreate's prefill so
     * the stored values do not trigger the watchers.
     */
    private void LoadData() {
        cardNumberBox.addTextChangedListener(cardNumberEditor);
        expDateBox.addTextChangedListener(new expirationDateEditor());
        zipBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the postal code to the current country's maximum length before validating.
                Validation.limitZipCodeToMaxLength(s, mZipCodeLocal);
                ValidateData();
            }
        });
        codeBox.addTextChangedListener(new securityCodeEditor());
        nameBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ValidateData();
            }
        });
        finishArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed from the number, so a formatted "4111 1111 1111 1111" is sent
                // as "4111111111111111".
                String cardNumber = cardNumberBox.getText().toString().replace(" ", "");
                String expirationDate = expDateBox.getText().toString();
                String zipcode = zipBox.getText().toString();
                String securityCode = codeBox.getText().toString();
                String cardholderName = nameBox.getText().toString();
                String description = nickNameBox.getText().toString();
                // The values are read before revalidating, and nothing is sent unless every field
                // passes.
                if(validateFields()){
                    CursusUserDataObject userData = CursusUser.getSignedInInfo(_context);
                    PaymentProvider pymtTask = new PaymentProvider();
                    if(newCard) {
                        try {
                            CursusLog cursusLog = new CursusLog();
                            cursusLog.logCustomerAction(CursusPaymentAddCard.this, "22", "");
                        } catch (Exception ex) {

                        }
                        // New-card path: sends the full number, expiry, CVV, postal code,
                        // cardholder name and nickname with the user's email.
                        CursusAddCreditCardRequest addCreditRequest = new CursusAddCreditCardRequest();
                        addCreditRequest.setEmail(userData.getEmail());
                        addCreditRequest.setCardDescription(description);
                        addCreditRequest.setZipcode(zipcode);
                        addCreditRequest.setCardNumber(cardNumber);
                        addCreditRequest.setExpiration(expirationDate);
                        addCreditRequest.setCvv(securityCode);
                        addCreditRequest.setCardholderName(cardholderName);
                        pymtTask.saveNewCreditCard_POST(webserviceActivity, addCreditRequest, true, new Procedure<HttpGenericResponse<JSONObject>>() {
                            public void execute(HttpGenericResponse<JSONObject> addCreditCardResponse) {
                                JSONObject creditCardResponse = addCreditCardResponse.ResponseObject;
                                try {
                                    // An exception text longer than one character is shown as an
                                    // alert and the form stays open; otherwise the screen closes.
                                    // A missing exception key or a null response object ends in
                                    // the catch and is shown as an alert as well.
                                    if (creditCardResponse.getString("exception").length() > 1) {
                                        alertMessage(creditCardResponse.getString("exception"));
                                    } else {
                                        finish();
                                    }
                                } catch (Exception ex) {
                                    alertMessage(ex.toString());
                                }
                            }
                        });
                    } else {
                        // Edit path: identifies the card by btCardtoken instead of a number and
                        // sends the possibly changed cardholder name, postal code, expiry,
                        // nickname and security code.
                        pymtTask.editCreditCard(webserviceActivity,
                                userData.getEmail(),
                                cardholderName,
                                zipcode,
                                expirationDate,
                                description,
                                securityCode,
                                btCardtoken,
                                true, new Procedure<HttpGenericResponse<JSONObject>>() {
                                    public void execute(HttpGenericResponse<JSONObject> editCreditCardResponse) {
                                        JSONObject creditCardResponse = editCreditCardResponse.ResponseObject;
                                        try {
                                            if (creditCardResponse.getString("exception").length() > 1) {
                                                alertMessage(creditCardResponse.getString("exception"));
                                            } else {
                                                finish();
                                            }
                                        } catch (Exception ex) {
                                            alertMessage(ex.toString());
                                        }

                                    }
                                });
                    }
                }

            }
        });

        String countryCode = Utils.getCurrentLocale(this).getCountry();
        if (!StringHelpers.isNullOrEmpty(countryCode)) {
            updateUIForCountryCode(countryCode);
        }
    }


    /**
     * Opens the card.io scanner, requiring the expiry and CVV but not the postal code. The result
     * arrives in onActivityResult under MY_SCAN_REQUEST_CODE.
     */
    private void StartScan() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);

        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);

        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

}
