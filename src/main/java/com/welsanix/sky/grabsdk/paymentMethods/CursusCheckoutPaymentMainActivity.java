/*
 * Runs the checkout payment-selection screen: it sets up the toolbar and the place-order button,
 * and may first open a legal notice for a result. On every resume it fetches the customer's saved
 * cards. On the first visit, with no cards and a non-zero total, it opens the add-card screen;
 * otherwise it rebuilds the list of card rows plus a footer with promotion details. Taps on rows
 * and footer controls change the selected card, the cart promotion or the marketing opt-in.
 * Placing an order checks availability with the chosen card token, then opens the order
 * confirmation screen. selectedItem, checkoutCardOptions and _GrabCart are the state shared
 * between these steps.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.CardUtil;
import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.CursusActivityCartIconBase;
import com.welsanix.sky.grabsdk.CursusData;
import com.welsanix.sky.grabsdk.CustomProgressDialogFragment;
import com.welsanix.sky.grabsdk.CustomerProvider;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.GrabCart;
import com.welsanix.sky.grabsdk.GrabCartHelper;
import com.welsanix.sky.grabsdk.GrabPromotion;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.OrderProvider;
import com.welsanix.sky.grabsdk.POSProvider;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.PromoCodeDialog;
import com.welsanix.sky.grabsdk.StyledTextView;
import com.welsanix.sky.grabsdk.Utils;
import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.commonclasses.MarketingOptInData;
import com.welsanix.sky.grabsdk.confirmation.CursusPlaceOrderActivity;
import com.welsanix.sky.grabsdk.legal.CursusEULegalNoticeActivity;
import com.welsanix.sky.grabsdk.legal.CursusEULegalNoticeUtils;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CursusCheckoutPaymentMainActivity extends CursusActivityCartIconBase implements CursusCheckoutPaymentOptionsViewHolder.ClickListner, View.OnClickListener {
    /**
     * Request code used to match the legal notice result in onActivityResult.
     */
    public final int EU_LEGA_NOTICE_REQUEST = 100;
    public RecyclerView pageLayoutListView;
    public CursusCheckoutPaymentRecyclerView currentAdapter;
    public ArrayList<CheckoutCardOptionsItem> checkoutCardOptions;
    /**
     * Static reference to the current instance, set in onCreate and later passed to
     * MarketingOptInData when the opt-in checkbox is tapped.
     */
    public static Context _context;

    /**
     * Index into checkoutCardOptions of the chosen card, or -1 for none; starting at 0 means the
     * first card is preselected on the first load.
     */
    public int selectedItem = 0;
    public RelativeLayout bottomPlaceOrderArea;
    public CustomProgressDialogFragment mFullScreenActivityDialog;
    public FragmentActivity webserviceActivity;
    public StyledTextView placeOrderAmount;
    public GrabCart _GrabCart;
    public JSONArray brainTrees;
    public JSONObject fullCustomerData;
    public MarketingOptInData mMarketingOptInData;
    /**
     * True until the first refresh sends a customer with no saved cards to the add-card screen, so
     * that redirect happens at most once per instance.
     */
    public boolean isInitialAppearance;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // If the activity is already finishing at this point, the rest of the setup is skipped.
        if (this.isFinishing()) return;

        // The notice is launched for a result and setup continues underneath it; onActivityResult
        // either records acceptance or closes this screen.
        if (CursusEULegalNoticeUtils.shouldShowLegalNoticeActivity(this)) {
            Intent legalNoticeIntent = new Intent(this, CursusEULegalNoticeActivity.class);
            legalNoticeIntent.putExtra(CursusEULegalNoticeActivity.SHOW_RECEIVE_INFORMATION_NAME, CursusEULegalNoticeUtils.shouldShowReceiveInformationChecbox());
            legalNoticeIntent.putExtra(CursusEULegalNoticeActivity.SHOW_LOCATION_PERMISSION_NAME, CursusEULegalNoticeUtils.shouldShowLocationPermisisonCheckbox());
            this.startActivityForResult(legalNoticeIntent, EU_LEGA_NOTICE_REQUEST);
        }

        this.isInitialAppearance = true;
        _context = this;

        // Kept so the anonymous callback in refreshData can use this activity as the Intent
        // context.
        this.webserviceActivity = this;
        setContentView(AppResources.layout.activity_checkout_payment_select);

        toolbar = (Toolbar) findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont("Checkout"));
        setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));

        // The cart is read once here and used by every later step, so promotion changes below
        // mutate this same object.
        _GrabCart = GrabCartHelper.getShoppingCart();
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pageLayoutListView = (RecyclerView) findViewById(AppResources.id.pageLayoutListView);

        bottomPlaceOrderArea = (RelativeLayout) findViewById(AppResources.id.bottomPlaceOrderArea);
        // A value of 0 means no continue-button color is styled, so the layout's default
        // background stays; otherwise a pressed shade is derived from it with 3dp rounded corners.
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {

            int pressedColor = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            bottomPlaceOrderArea.setBackground(Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                    Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                    pressedColor, pressedColor,
                    getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray),
                    Utils.convertDpToPixelInt(this, 3), 0));
        }
        // The activity itself handles the click, and onClick filters on the bottomPlaceOrderArea
        // id.
        bottomPlaceOrderArea.setOnClickListener(this);
        placeOrderAmount = (StyledTextView) findViewById(AppResources.id.placeOrderAmount);

        try {
            CursusLog cursusLog = new CursusLog();
            // A logging failure is swallowed so it cannot stop the screen from being created.
            cursusLog.logCustomerAction(this, "21",  "");
        }
        catch(Exception ignored){}
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on each resume means returning from the add-card screen re-fetches the card
        // list and re-selects against it.
        refreshData();
    }


    /**
     * Fetches the customer for the stored email and either shows an error, redirects to card
     * entry, or rebuilds the list through loadData; failures of any kind end in alertMessage.
     */
    private void refreshData() {
        CustomerProvider customerProvider = new CustomerProvider();
        customerProvider.getCustomer(this, CursusUser.getEmail(this), true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> param) {
                try {
                    if (param.Error == null) {
                        fullCustomerData = param.ResponseObject;
                        // An "exception" string longer than one character is treated as a
                        // server-side error message and shown instead of loading cards; a missing
                        // key throws and reaches the catch below.
                        if (fullCustomerData.getString("exception").length() > 1) {
                            alertMessage(fullCustomerData.getString("exception"));
                        } else {
                            brainTrees = fullCustomerData.getJSONArray("braintrees");

                            // The redirect needs all three conditions: first appearance, no saved
                            // cards and something to pay. A zero total skips it, because onClick
                            // can place such an order without a card. In this branch loadData is
                            // not called, so the list is filled on the next resume.
                            if(isInitialAppearance && (brainTrees == null || (brainTrees != null && brainTrees.length() == 0)) && _GrabCart.getOrderCost().getOrderTotal() > 0){
                                isInitialAppearance = false;
                                Intent addNewPayment =  new Intent(webserviceActivity, CursusPaymentAddCard.class);
                                addNewPayment.putExtra("newCard", true);
                                startActivity(addNewPayment);
                            }
                            else {
                                // Runs on later resumes, when cards exist, or when the total is
                                // zero.
                                loadData();
                            }
                        }
                    } else {
                        alertMessage(param.Error.getMessage());
                    }

                } catch (Exception ex) {
                    alertMessage(ex.getMessage());
                }

            }
        });
    }

    /**
     * Rebuilds the whole adapter from brainTrees and the cart. It keeps selectedItem in range and
     * marks the matching card row selected, then appends one footer row and refreshes the total
     * label.
     */
    private void loadData() {

        // Detaching the old adapter first keeps it from drawing the list while it is replaced.
        pageLayoutListView.setAdapter(null);

        checkoutCardOptions = new ArrayList<>();
        // configure the header
        CheckoutCardOptionsItem headerItem = new CheckoutCardOptionsItem();
        headerItem.setCardOptionsType(checkoutCardOptionsType.HEADER);
        checkoutCardOptions.add(headerItem);

        // The list is rebuilt here without the header, so selectedItem is a card's list position,
        // which is also its adapter position; a card left out below shifts the cards after it.
        // onClick relies on this when it reads checkoutCardOptions.get(selectedItem).
        checkoutCardOptions = new ArrayList<>();
        if (brainTrees != null && brainTrees.length() > 0) {
            // A selection beyond the new card count, for example after a card was deleted
            // elsewhere, is cleared before rows are built.
            if (selectedItem >= brainTrees.length()) selectedItem = -1;

            for (int i = 0; i < brainTrees.length(); i++) {

                try {
                    JSONObject card = brainTrees.getJSONObject(i);

                    int imageResId = CardUtil.getCardDrawableId(card.getString("cardMaskedNumber"));
                    String cardNumber = CardUtil.getCardFormattedString(card.getString("cardMaskedNumber"));

                    CheckoutCardOptionsItem item = new CheckoutCardOptionsItem();
                    item.setCardOptionsType(checkoutCardOptionsType.CARD);
                    // The list size before adding equals this card's index, so with selectedItem =
                    // 1 the second parsed card is the one marked selected.
                    if (selectedItem == checkoutCardOptions.size()) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                    item.setCardData(card);
                    item.setCardImage(imageResId);
                    // getString throws on a missing key, and the catch below then drops the whole
                    // card from the list.
                    item.setCardType(card.getString("cardType"));
                    item.setCardNumber(cardNumber);
                    item.setCardExpirationDateString(card.getString("cardExpiration"));
                    item.setCardNickName(card.getString("cardDescription"));

                    // Keeps the nickname non-null for the adapter.
                    if (item.getCardNickName() == null)
                        item.setCardNickName("");

                    checkoutCardOptions.add(item);
                } catch (Exception ex) {

                }
            }
            // Cards dropped by parse failures shrink the list, so the selection is checked again
            // against what was actually added.
            if (selectedItem >= checkoutCardOptions.size()) selectedItem = -1;
        }
        else{
            // With no saved cards there is nothing to select.
            selectedItem = -1;
        }

        // configure the footer
        CheckoutCardOptionsItem footerItem = new CheckoutCardOptionsItem();
        footerItem.setCardOptionsType(checkoutCardOptionsType.FOOTER);

        // The promotion text and amount are shown only when a promotion is attached and it
        // actually produced a discount; otherwise the footer gets empty strings.
        if(_GrabCart.getPromotion() != null && _GrabCart.getOrderCost().getDiscount() > 0) {
            String promoString = _GrabCart.getPromotion().getPromotionDescription();

            // if the promocode discount is based on percentage, display the percentage in number (ie: 20%)
            if (_GrabCart.getPromotion().getPromotionTypeDescription().equalsIgnoreCase("percentage")) {
                // Percentage promotions store a fraction, so 0.2 becomes 20 and the format yields
                // a label such as "description (20%)".
                long ValueTimes = Math.round(_GrabCart.getPromotion().getPromotionValue() * 100);

                String formatPercentage = "%s (%d%%)";

                promoString = String.format(formatPercentage, _GrabCart.getPromotion().getPromotionDescription(), ValueTimes);
            }

            // The discount is formatted with the currency symbol of the current airport.
            String formatedDiscount = CurrencyFormatter.format(_GrabCart.getOrderCost().getDiscount(), CursusData.retrieveCurrencySymbolForCurrentAirport());

            footerItem.setGrabPromotionDescription(promoString);
            footerItem.setGrabPromotionFormattedAmount(formatedDiscount);
        }
        else{
            footerItem.setGrabPromotionDescription("");
            footerItem.setGrabPromotionFormattedAmount("");
        }
        checkoutCardOptions.add(footerItem);
        // A new adapter is created on each load and this activity is registered as its row click
        // listener.
        currentAdapter = new CursusCheckoutPaymentRecyclerView(this, checkoutCardOptions);
        currentAdapter.setClickListner(this);
        pageLayoutListView.setAdapter(currentAdapter);
        pageLayoutListView.setLayoutManager(new LinearLayoutManager(this));

        // Shows the cart's display total on the place-order button.
        placeOrderAmount.setText(_GrabCart.getOrderCost().getOrderTotalDisplay());
    }

    @Override
    public void itemClicked(View view, int position) {

        try {

            switch (checkoutCardOptions.get(position).getCardOptionsType()) {

                case CARD:

                    // Tapping the selected card deselects it, and placing an order then asks for a
                    // payment option unless the total is zero.
                    if (checkoutCardOptions.get(position).isSelected()) {
                        checkoutCardOptions.get(position).setSelected(false);
                        selectedItem = -1;
                    } else {

                        // Only card rows are cleared, which keeps at most one card selected at a
                        // time.
                        for (CheckoutCardOptionsItem item : checkoutCardOptions) {
                            if (item.getCardOptionsType() == checkoutCardOptionsType.CARD) {
                                item.setSelected(false);
                            }
                        }

                        checkoutCardOptions.get(position).setSelected(true);
                        // Position and list position are equal here because the list holds no
                        // header row.
                        selectedItem = position;
                    }

                    // The adapter is given the same list and redrawn fully so both the old and new
                    // selection marks update.
                    currentAdapter.updateListData(checkoutCardOptions);
                    currentAdapter.notifyDataSetChanged();

                    break;

                case FOOTER:

                    if (view.getId() == AppResources.id.rewardMilesAccount) {

                        Toast.makeText(this, "reward miles clicked", Toast.LENGTH_SHORT).show();

                    } else if (view.getId() == AppResources.id.addPromoCode) {
                        try {
                            CursusLog cursusLog = new CursusLog();
                            cursusLog.logCustomerAction(this, "41",  "");
                        }
                        catch(Exception ignored){}
                        try {
                            // A weak reference to the activity is passed to the cart request made
                            // from inside the dialog callback.
                            final WeakReference<Context> weakThis = new WeakReference<Context>(this);

                            final PromoCodeDialog promoCodeDialog = new PromoCodeDialog(this, CursusUser.getEmail(this), this, _GrabCart.getStoreWaypointID(), false, false);
                            promoCodeDialog.showDialog();

                            promoCodeDialog.setOnPromoCodeListener(new PromoCodeDialog.PromoCodeListener() {
                                @Override
                                public void onPromoCodeValidated(String code, final GrabPromotion grabPromotion) {

                                    // The old promotion is kept so it can be put back if
                                    // re-pricing the cart fails.
                                    final GrabPromotion oldPromotion = _GrabCart.getPromotion();
                                    _GrabCart.setPromotion(grabPromotion);

                                    // encode  shopping cart with promotion 
                                    OrderProvider orderProvider = new OrderProvider();
                                    // The cart is re-priced with the new promotion; on success it
                                    // is stored and the list reloaded so the footer shows the new
                                    // discount.
                                    orderProvider.getShoppingCartTaxFree(weakThis.get(), _GrabCart, new Procedure<HttpGenericResponse<JSONObject>>() {
                                        @Override
                                        public void execute(HttpGenericResponse<JSONObject> param) {
                                            if (param.Error == null) {
                                                // save shopping cart
                                                GrabCartHelper.storeShoppingCart(_GrabCart);
                                                promoCodeDialog.showAddPromoResultMessage(_GrabCart.getPromotion());

                                                loadData();
                                            } else {
                                                alertMessage("Adding promotion failed");
                                                if (oldPromotion != null) {
                                                    _GrabCart.setPromotion(oldPromotion);
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onPromoCodeCanceled() {

                                }

                                @Override
                                public void onPromoCodeHelp() {

                                }
                            });

                        } catch (Exception ex) {
                            // Dialog errors are swallowed so the screen stays usable.
                            ex.toString();
                        }

                    } else if (view.getId() == AppResources.id.newPaymentMethod) {
                        try {
                            CursusLog cursusLog = new CursusLog();
                            cursusLog.logCustomerAction(this, "42",  "");
                        }
                        catch(Exception ignored){}
                        // Opens card entry in new-card mode, and onResume reloads the list when
                        // the user comes back.
                        Intent intent = new Intent(this, CursusPaymentAddCard.class);
                        intent.putExtra("newCard", true);
                        startActivity(intent);

                    } else if(view.getId() == AppResources.id.payment_footer_remove_discount){

                        removePromoDiscount();

                    }
                    else if(view.getId() == AppResources.id.marketing_opt_in_checkbox){

                        // Uses the static context captured in onCreate.
                        mMarketingOptInData = new MarketingOptInData(_context);
                        CursusUser cursusUser = new CursusUser();


                        CheckBox colorSelected = view.findViewById(AppResources.id.marketing_opt_in_checkbox);

                        // The checkbox's selected flag, not its checked state, decides which way
                        // it toggles. Each toggle updates the icon, the checked and selected
                        // flags, the server opt-in and the stored marketing data together.
                        if(colorSelected.isSelected()) {
                            colorSelected.setButtonDrawable(AppResources.drawable.icon_checkout_uncheck);
                            colorSelected.setChecked(false);
                            colorSelected.setSelected(false);

                            mMarketingOptInData.sendMarketingOptIn(this, Grab.getLoginManager().getUserEmail(this), cursusUser.getFirstName(this), cursusUser.getLastName(this), "false");

                            mMarketingOptInData.setCustomerMarketingDictionary(cursusUser.getFirstName(this), cursusUser.getLastName(this), Grab.getLoginManager().getUserEmail(this), "false");
                        }
                        else{
                            colorSelected.setButtonDrawable(AppResources.drawable.icon_checkout_check);
                            colorSelected.setChecked(true);
                            colorSelected.setSelected(true);

                            mMarketingOptInData.sendMarketingOptIn(this, Grab.getLoginManager().getUserEmail(this), cursusUser.getFirstName(this), cursusUser.getLastName(this), "true");

                            mMarketingOptInData.setCustomerMarketingDictionary(cursusUser.getFirstName(this), cursusUser.getLastName(this), Grab.getLoginManager().getUserEmail(this), "true");
                        }
                    }

                    break;

                default:
                    break;
            }

        } catch (Exception ex) {

            // Any exception while handling a row tap is swallowed.
            ex.toString();
        }
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        if (requestCode == EU_LEGA_NOTICE_REQUEST) {
            if (resultCode == RESULT_OK) {
                // An OK result marks the notice as seen and sends the user's choices for the
                // logged-in email; extras missing from the result count as false.
                CursusEULegalNoticeUtils.setEULegalNoticeActivityAsSeen();

                boolean isEUResident = data.getBooleanExtra(CursusEULegalNoticeActivity.IS_EU_RESIDENT_NAME, false);
                boolean gavePermission = data.getBooleanExtra(CursusEULegalNoticeActivity.GAVE_PERMISSION_NAME, false);
                boolean receiveInformation = data.getBooleanExtra(CursusEULegalNoticeActivity.RECEIVE_INFORMATION_NAME, false);

                CustomerProvider customer = new CustomerProvider();
                // No callback is passed, so the outcome of this call is not acted on here.
                customer.cursus_EULegalAcceptanceWithEmail(this, Grab.getLoginManager().getUserEmail(this), gavePermission, receiveInformation, null);

            } else {
                // finish the activity
                finish();
            }

        } else {
            // Any other result, including a cancel from the notice, closes the checkout screen.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Clears the cart promotion and re-prices the cart; on success it stores the cart and reloads
     * the list, and on failure it puts the promotion back.
     */
    private void removePromoDiscount() {

        final GrabPromotion grabPromotion = _GrabCart.getPromotion();
        // With no promotion attached there is nothing to remove and no request is made.
        if (grabPromotion == null) return;

        _GrabCart.setPromotion(null);

        // encode shopping cart without promotion
        OrderProvider orderProvider = new OrderProvider();
        orderProvider.getShoppingCartTaxFree(this, _GrabCart, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> param) {
                if (param.Error == null) {
                    // save shopping cart
                    GrabCartHelper.storeShoppingCart(_GrabCart);

                    loadData();
                } else {
                    alertMessage("Removing discount failed");
                    // restore the promo if removing failed
                    _GrabCart.setPromotion(grabPromotion);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == AppResources.id.bottomPlaceOrderArea) {

            try {
                // A zero total needs no card, so an empty token is passed on and no availability
                // check is made.
                if (_GrabCart.getOrderCost().getOrderTotal() == 0){
                    final Intent activityDefinition = new Intent(getApplicationContext(), CursusPlaceOrderActivity.class);

                    activityDefinition.putExtra("btCardToken", "");
                    startActivity(activityDefinition);
                }
                else if (selectedItem > -1 && selectedItem < checkoutCardOptions.size()) {
                    try {

                        // The token comes from the raw card JSON kept on the row; a missing key
                        // throws and shows the generic error below.
                        final String btCardToken = checkoutCardOptions.get(selectedItem).getCardData().getString("btCardToken");

                        String storeWaypointId = _GrabCart.getStoreWaypointID();
                        // A dialog still open from an earlier tap is reused with its message
                        // reset, so only one is on screen.
                        if (mFullScreenActivityDialog == null) {
                            mFullScreenActivityDialog = CursusActivityBase.raiseWorkingDialog(this, false, null, "", false,
                                    AppResources.layout.check_availability_area, AppResources.color.cursus_white,
                                    "We're confirming availability with the restaurant.", true);
                        }
                        else {
                            mFullScreenActivityDialog.setMsgText("We're confirming availability with the restaurant.");
                        }

                        POSProvider posProvider = new POSProvider();
                        posProvider.checkInventoryAvailability(this, storeWaypointId, btCardToken, false, new Procedure<HttpGenericResponse<JSONObject>>() {
                            @Override
                            public void execute(HttpGenericResponse<JSONObject> param) {
                                // Each response dismisses the dialog and clears the field. If a
                                // second tap started a second request, its later response finds
                                // the field null and returns here, so the confirmation screen
                                // opens only once.
                                if (mFullScreenActivityDialog == null) return;

                                if (param.Error == null) {
                                    mFullScreenActivityDialog.dismiss();
                                    mFullScreenActivityDialog = null;

                                    // Only after the availability check succeeds is the order
                                    // screen opened, carrying the selected card token.
                                    final Intent activityDefinition = new Intent(getApplicationContext(), CursusPlaceOrderActivity.class);

                                    activityDefinition.putExtra("btCardToken", btCardToken);
                                    startActivity(activityDefinition);

                                }
                                else{
                                    mFullScreenActivityDialog.dismiss();
                                    mFullScreenActivityDialog = null;

                                    alertMessage("There was an error using this payment option please try a different option or try again.");
                                }
                            }
                        });
                    } catch (Exception ex ) {
                        alertMessage("There was an error using this payment option please try a different option or try again.");
                    }
                }
                else{
                    alertMessage("Please select a payment option.");
                }
            }catch (Exception ex){
                // Errors from reading the cart total or the options list end here with the same
                // generic message.
                alertMessage("There was an error using this payment option please try a different option or try again.");
            }
        }
    }
}
