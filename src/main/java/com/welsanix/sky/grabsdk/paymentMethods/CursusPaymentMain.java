/*
 * Shows the signed-in customer's saved cards as a list and lets the user add, edit or delete them.
 * Each time the activity resumes, refreshData fetches the customer record and keeps its braintrees
 * array in brainTrees. On the first appearance with no cards it opens the add-card screen;
 * otherwise loadData rebuilds the list with a trailing footer row. Adapter clicks reach
 * itemClicked, which either saves an edit or asks for confirmation before deleteCard. A successful
 * save or delete calls refreshData again, so the list is rebuilt from the server's copy.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.CardUtil;
import com.welsanix.sky.grabsdk.CursusActivityBase;
import com.welsanix.sky.grabsdk.CustomerProvider;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.PaymentProvider;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.YesNoPromptDialog;
import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.login.CursusUserDataObject;
import com.welsanix.sky.grabsdk.util.CursusLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CursusPaymentMain extends  CursusActivityBase implements CursusPaymentEditRecyclerView.ClickListner, View.OnClickListener {
    /**
     * The same instance as this activity, set in onCreate, so anonymous callbacks can use it as
     * the Intent context.
     */
    public FragmentActivity webserviceActivity;
    /**
     * Static reference set to the current activity instance in onCreate.
     */
    public static Context _context;
    /**
     * Rows given to the list adapter; itemClicked indexes it by adapter position, so it must be
     * the same list the adapter was built from.
     */
    public ArrayList<FavoriteListViewItems> favoriteListViewItems;
    /**
     * True until the automatic jump to the add-card screen has happened once; it stays true while
     * the customer has cards.
     */
    public boolean isInitialAppearance;
    public RecyclerView pageLayoutListView;
    public Button addPaymentMethod;
    /**
     * Card objects from the last successful refresh; used both to build rows and to find a card's
     * type before deleting it.
     */
    public JSONArray brainTrees;
    public RelativeLayout noPaymentMethods;
    public JSONObject fullCustomerData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base onCreate has already finished the activity, nothing below runs and no views
        // are looked up.
        if (isFinishing())
        {
            return;
        }
        isInitialAppearance = true;
        _context = this;
        webserviceActivity = this;

        setContentView(AppResources.layout.activity_payment_method_main);

        // toolbar is a field of the base class, not declared here.
        toolbar = (Toolbar)findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont("Payment"));

        // Bottom Tab outlets
        setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));

        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pageLayoutListView = (RecyclerView)findViewById(AppResources.id.pageLayoutListView);
        addPaymentMethod = (Button) findViewById(AppResources.id.addPaymentMethod);
        noPaymentMethods = (RelativeLayout) findViewById(AppResources.id.noPaymentMethods);

        addPaymentMethod.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, including the return from the add-card screen, so a
        // newly added card appears without extra wiring.
        refreshData();

    }

    public void refreshData() {
        CustomerProvider customerProvider = new CustomerProvider();
        customerProvider.getCustomer( CursusPaymentMain.this, CursusUser.getEmail(this),true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                try
                {
                    if (response.Error == null)
                    {
                        fullCustomerData = response.ResponseObject;
                        // Any exception text longer than one character counts as a server error,
                        // so "" or a one-character value falls through to the success branch.
                        if (fullCustomerData.getString("exception").length() > 1) {
                            alertMessage(fullCustomerData.getString("exception"));
                        }
                        else
                        {
                            brainTrees = fullCustomerData.getJSONArray("braintrees");
                            // Redirecting only on first appearance stops a loop: after the user
                            // backs out of the add-card screen, onResume refreshes again and, with
                            // the flag now false, loadData shows the empty state instead. If the
                            // first load found cards, the flag stays true, so deleting the last
                            // card later still triggers this redirect.
                            if (isInitialAppearance && (brainTrees == null || brainTrees.length() == 0))
                            {
                                isInitialAppearance = false;
                                Intent intent = new Intent(webserviceActivity, CursusPaymentAddCard.class);
                                intent.putExtra("newCard",true);
                                startActivity(intent);
                            }
                            else
                                loadData();
                        }
                    }
                    else
                    {
                        alertMessage(response.Error.getMessage());
                    }
                }
                catch (Exception exception)
                {
                    alertMessage(exception.getMessage());
                }
            }
        } );
    }

    private void loadData() {

        // The old adapter is detached before the row list is replaced, so no stale adapter keeps
        // pointing at the previous list.
        pageLayoutListView.setAdapter(null);
        favoriteListViewItems = new ArrayList<FavoriteListViewItems>();

        if (brainTrees != null && brainTrees.length() > 0) {
            pageLayoutListView.setVisibility(View.VISIBLE);
            noPaymentMethods.setVisibility(View.GONE);
            for (int i = 0; i < brainTrees.length(); i++) {
                try {
                    JSONObject individualBrainTree = brainTrees.getJSONObject(i);

                    String cardMaskedNumberString = individualBrainTree.getString("cardMaskedNumber");
                    int creditCardImage = 0;
                    // If the card lookup throws, the row keeps the raw masked number and an image
                    // id of 0; if only the formatting throws, the image is reset to 0 as well.
                    try {
                        creditCardImage = CardUtil.getCardDrawableId(cardMaskedNumberString);
                        cardMaskedNumberString = CardUtil.getCardFormattedString(cardMaskedNumberString);
                    } catch  (Exception ignored)
                    {
                        creditCardImage = 0;
                    }


                    String cardExpirationString = individualBrainTree.getString("cardExpiration");
                    FavoriteListViewItems favoriteListViewItem = new FavoriteListViewItems();
                    favoriteListViewItem.setItemType(PaymentMainCardType.CARD);
                    favoriteListViewItem.setCardData(individualBrainTree);
                    favoriteListViewItem.setCreditCardImage(creditCardImage);
                    favoriteListViewItem.setLine1(individualBrainTree.getString("cardType"));
                    favoriteListViewItem.setLine2(cardMaskedNumberString);
                    favoriteListViewItem.setLine3(cardExpirationString);
                    favoriteListViewItem.setLine4(individualBrainTree.getString("cardDescription"));

                    // A card missing any of the read keys throws before this add and is skipped by
                    // the outer catch, so the row count can be lower than brainTrees.length().
                    favoriteListViewItems.add(favoriteListViewItem);
                } catch (Exception ignored) {

                }
            }
            // The footer is always last, so with 2 parsed cards the rows are CARD at 0 and 1 and
            // FOOTER at 2; if every card fails to parse, only the footer shows.
            FavoriteListViewItems footerRowItem = new FavoriteListViewItems();

            footerRowItem.setItemType(PaymentMainCardType.FOOTER);
            footerRowItem.setLine1("ADD NEW CARD");

            favoriteListViewItems.add(footerRowItem);

            CursusPaymentEditRecyclerView pageLayoutListAdapter = new CursusPaymentEditRecyclerView(this, favoriteListViewItems);
            pageLayoutListAdapter.setClickListner(this);
            pageLayoutListView.setAdapter(pageLayoutListAdapter);
            pageLayoutListView.setLayoutManager(new LinearLayoutManager(this));
        }
        else
        {
            noPaymentMethods.setVisibility(View.VISIBLE);
            pageLayoutListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void itemClicked(View v, int position, String line1, String line2, String line3, String line4, String line5, String line6, String line7, String line8)
    {
        try
        {
            // The row type at the clicked position decides the action, and the view id then
            // decides which control inside that row was hit.
            switch (favoriteListViewItems.get(position).getItemType()) {
                case FOOTER:
                    if (v.getId() == AppResources.id.footerLabel)
                    {
                        Intent intent = new Intent(this, CursusPaymentAddCard.class);
                        intent.putExtra("newCard",true);
                        startActivity(intent);
                    }
                    break;
                case CARD:

                    if (v.getId() == AppResources.id.saveText) {
                        // A non-empty line8 is shown as a message and nothing is sent to the
                        // server.
                        if (line8 != null && !line8.equals("")) {

                            alertMessage(line8);

                        } else {
                            CursusUserDataObject cursusUserDataObject = CursusUser.getSignedInInfo(this);
                            PaymentProvider paymentProvider = new PaymentProvider();
                            // On a reply without an exception text, refreshData reloads the list;
                            // any parsing failure is shown as an alert.
                            paymentProvider.editCreditCard(this, cursusUserDataObject.getEmail(), line4, line2, line3, line5, line6, line7, true, new Procedure<HttpGenericResponse<JSONObject>>() {
                                @Override
                                public void execute(HttpGenericResponse<JSONObject> response) {
                                    JSONObject paymentObject = response.ResponseObject;
                                    try {
                                        if (paymentObject.getString("exception").length() > 1) {
                                            alertMessage(paymentObject.getString("exception"));
                                        } else {
                                            refreshData();
                                        }
                                    } catch (Exception exception) {
                                        alertMessage(exception.toString());
                                    }
                                }
                            });
                        }
                    } else if (v.getId() == AppResources.id.deleteText) {
                        // line7 is passed on as the cardToken that deleteCard later compares with
                        // each card's btCardToken.
                        showPopupMessage(this, Grab.getAlertTitle(), "Are you sure you wish to delete this card?", "CANCEL", "YES", line7);
                    }
                    break;
                default:
                    break;
            }
        }
        catch (Exception e)
        {
            e.toString();
        }

    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == AppResources.id.addPaymentMethod)
        {
            Intent intent = new Intent(webserviceActivity, CursusPaymentAddCard.class);
            intent.putExtra("newCard",true);
            startActivity(intent);
        }
    }
    /**
     * The left button only closes the dialog; the right one starts the delete and then closes it,
     * so the request is sent even though the dialog is already gone.
     */
    public void showPopupMessage(Context context, String titleText, String description, String leftButton, String rightButton, String cardToken) {

        final YesNoPromptDialog dialog = new YesNoPromptDialog(this, titleText, description, leftButton, rightButton);

        dialog.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCard(cardToken);
                dialog.dismiss();
            }
        });

        dialog.showDialog();
    }
    private void deleteCard(String cardToken)
    {
        try {
            // This first pass only logs the matched card's cardType and stops at the first token
            // match, compared case-insensitively. Any failure here is swallowed, so the delete
            // request below is sent whether or not logging worked.
            if (brainTrees != null && brainTrees.length() > 0) {
                for (int i = 0; i < brainTrees.length(); i++) {
                    JSONObject individualBrainTree = brainTrees.getJSONObject(i);
                    String selectedCardToken = individualBrainTree.getString("btCardToken");
                    if (cardToken.equalsIgnoreCase(selectedCardToken))
                    {
                        String CardType = individualBrainTree.getString("cardType");
                        CursusLog cursusLog = new CursusLog();
                        cursusLog.logCustomerAction(CursusPaymentMain.this,  "23",CardType);

                        break;
                    }
                }
            }

        }
        catch (Exception ex)
        {

        }
        // call the web api to delete the card
        CursusUserDataObject cursusUserDataObject = CursusUser.getSignedInInfo(this);
        final PaymentProvider paymentProvider = new PaymentProvider();
        // The delete uses the signed-in user's email and the given token; on success refreshData
        // reloads the cards, and loadData shows the empty state if none remain.
        paymentProvider.deleteCreditCard(CursusPaymentMain.this, cursusUserDataObject.getEmail(), cardToken, true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                JSONObject paymentObject = response.ResponseObject;
                try {
                    if (paymentObject.getString("exception").length() > 1) {
                        alertMessage(paymentObject.getString("exception"));
                    }
                    else {
                        refreshData();
                    }
                }
                catch (Exception exception) {
                    alertMessage(exception.toString());
                }
            }
        });
    }
}
