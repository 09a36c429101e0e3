/*
 * Lets the user choose a delivery location, either as a flight or as a place. Flight search and
 * location search are fragments swapped into one holder, and the results adapter reports back
 * through the listener callbacks. Each choice updates mDeliveryLocationInfo and turns the set
 * button on or off. Pressing the button stores the info on the shared cart and routes to order
 * placement, payment or guest checkout. While the screen is resumed, a scheduler polls flight
 * schedules each minute and writes the delivery provider and time back into the cart; onPause
 * stops it and onResume starts a new one.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.confirmation.CursusPlaceOrderActivity;
import com.welsanix.sky.grabsdk.paymentMethods.CursusCheckoutPaymentMainActivity;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.welsanix.sky.grabsdk.wsproviders.DeliveryProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryLocationSelectActivity extends CursusActivityBase implements OnFlightResultsFoundListener, DeliveryFlightResultsAdapter.SearchTypeChangeListener {

    // Bundle keys
    public static String EXTRA_DELIVERY_LOC_RESP = "DELIV_LOC_RESP";
    /**
     * newIntent writes the extras under these keys and onCreate reads them back under the same
     * keys, so both sides must change together.
     */
    public static String EXTRA_CURRENT_DELIVERY_INFO = "CURRENT_DELIVERY_INFO";

    // Fragment tags
    public static String FRAG_TAG_FLIGHT = "Flight";
    /**
     * loadFlightSearch and loadLocationSearch look up these tags to learn whether their fragment
     * already exists in the holder.
     */
    public static String FRAG_TAG_LOCATION = "Location";

    // Layout Views
    public RecyclerView mFlightResultsView;
    public DeliveryFlightResultsAdapter mFlightResultsAdapter;
    public TextView mDeliveredByText;
    public Button mDeliverySetButton;

    // Shopping cart
    public GrabCart mCurrentCart;
    // The delivery info collected from the user thus far
    public DeliveryLocationInfo mDeliveryLocationInfo;
    /**
     * Raw response text passed unchanged to every new location-search fragment; it is "" when the
     * bundle lacks it.
     */
    public String mDeliveryLocationResponseStr;

    /**
     * Created in onResume and shut down in onPause; it stays null until the first resume.
     */
    public ScheduledExecutorService mDeliveryTimeUpdateScheduler;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of this screen in the task and
     * removes the activities above it, instead of stacking a second copy.
     */
    public static Intent newIntent(Activity parentActivity, String delLocResponseStr,
                                   DeliveryLocationInfo deliveryLocationInfo) {
        Intent intent = new Intent(parentActivity, DeliveryLocationSelectActivity.class);
        intent.putExtra(EXTRA_DELIVERY_LOC_RESP, delLocResponseStr);
        intent.putExtra(EXTRA_CURRENT_DELIVERY_INFO, deliveryLocationInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips all view setup, so no field below is initialized on this path.
        if (isFinishing()) { // superclass found we shouldn't continue
            return;
        }

        int layoutId = AppResources.layout.activity_delivery_select_location;
        setContentView(layoutId);

        // When no bundle is found, both fields stay null, so the set button starts disabled (see
        // the last line of onCreate).
        Bundle bundle = initializeBundle(savedInstanceState);
        if (bundle != null) {
            mDeliveryLocationResponseStr = bundle.getString(EXTRA_DELIVERY_LOC_RESP, "");
            mDeliveryLocationInfo = (DeliveryLocationInfo) bundle.getParcelable(EXTRA_CURRENT_DELIVERY_INFO);
        }

        toolbar = (Toolbar) findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
        setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation), false);

        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Grab shopping cart
        mCurrentCart = GrabCartHelper.getShoppingCart();

        // Flight results list
        mFlightResultsView = (RecyclerView) findViewById(AppResources.id.delivery_select_flight_results);
        mFlightResultsAdapter = new  DeliveryFlightResultsAdapter(new ArrayList<DeliverySearchFlight>(), mDeliveryLocationInfo);
        mFlightResultsView.setAdapter(mFlightResultsAdapter);
        mFlightResultsAdapter.setSearchTypeChangeListener(this);
        mFlightResultsAdapter.setOnFlightResultsFoundListener(this);
        mFlightResultsView.setLayoutManager(new LinearLayoutManager(this));
        CursusDividerItemDecoration itemDividerDeco = new CursusDividerItemDecoration(getResources().getDrawable(AppResources.drawable.common_divider),
                getResources().getDrawable(AppResources.drawable.common_divider_header));
        mFlightResultsView.addItemDecoration(itemDividerDeco);

        // Delivered by text
        mDeliveredByText = (TextView) findViewById(AppResources.id.delivery_select_powered_by);
        // Shows the provider the cart holds at creation time; the minute poll updates the cart and
        // the adapter but not this text view.
        mDeliveredByText.setText(mCurrentCart.getDeliveryProvider());

        // Delivery set button
        mDeliverySetButton = (Button) findViewById(AppResources.id.delivery_select_set_location);
        mDeliverySetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDeliverySet();
            }
        });
        
        // Apply the custom continue button color if one is set
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
            // The pressed shade is derived from the custom color, while both disabled states use
            // the light gray text color.
            int colorPressed = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            mDeliverySetButton.setBackground(Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                    colorPressed, colorPressed, getResources().getColor(AppResources.color.grab_text_light_gray),
                    getResources().getColor(AppResources.color.grab_text_light_gray), 0, 0));
        }
        // The button is usable only when there is location info to save.
        mDeliverySetButton.setEnabled(mDeliveryLocationInfo != null);
    }

    private void handleDeliverySet() {
        // If we have a delivery note, save it to location info object
        final String deliveryNote = mFlightResultsAdapter.getDeliveryNotes();
        // The note is copied only when it is non-empty and passes the injection check; otherwise
        // any notes already on the info are kept.
        if (!StringHelpers.isNullOrEmpty(deliveryNote) && !CursusData.isSqlInjectionThreat(mFlightResultsAdapter.getDeliveryNotes()))
            mDeliveryLocationInfo.setDeliveryNotes(deliveryNote);

        // Update cart with the delivery location
        mCurrentCart.setDeliveryLocationInfo(mDeliveryLocationInfo);
        // The cart is stored before any next screen starts, so that screen reads the updated
        // location.
        GrabCartHelper.storeShoppingCart(mCurrentCart);

        // A zero order total skips payment and goes straight to placing the order.
        if(mCurrentCart != null && mCurrentCart.getOrderCost().getOrderTotal() == 0.0){
            startActivity(new Intent(this, CursusPlaceOrderActivity.class));
            return;
        }

        if (CursusUser.isLoggedIn(this))
            startActivity(new Intent(this, CursusCheckoutPaymentMainActivity.class));
        else
            startActivity(new Intent(this, GrabGuestCheckoutActivity.class));
    }

    /**
     * The first call creates the fragment for the cart's airport and adds the transaction to the
     * back stack. Later calls reuse that fragment, clear the results list and skip the back stack.
     * Toggling between searches therefore does not pile up duplicate flight entries.
     */
    private void loadFlightSearch() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAG_TAG_FLIGHT);
        boolean addToBackStack = true;

        // Reuse the existing fragment if there is one and clear views
        if (fragment == null) {
            fragment = DeliverySearchFlightFragment.newInstance(mCurrentCart.getAirportIdentifier());
        } else {
            // Index -1 marks no selected flight, the same value onFlightResultsFound uses.
            mFlightResultsAdapter.setFlightResults(new ArrayList<DeliverySearchFlight>(), -1, true);
            addToBackStack = false;
        }

        // Replace fragment
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(AppResources.id.delivery_select_fragment_holder, fragment, FRAG_TAG_FLIGHT);
        if (addToBackStack)
            ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * A new fragment is built on every call. The cart's saved location is passed only on the first
     * call; later calls pass null so an old selection is not applied again. Each call adds a
     * back-stack entry.
     */
    private void loadLocationSearch() {
        DeliverySearchLocationFragment fragment;

        // Use the cart's delivery info only if the fragment doesn't exist yet
        if (getSupportFragmentManager().findFragmentByTag(FRAG_TAG_LOCATION) == null) {
            fragment = DeliverySearchLocationFragment.newInstance(mDeliveryLocationResponseStr, GrabCartHelper.getShoppingCart().getDeliveryLocationInfo());
        } else {
            fragment = DeliverySearchLocationFragment.newInstance(mDeliveryLocationResponseStr, null);
        }

        // Replace fragment
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(AppResources.id.delivery_select_fragment_holder, fragment, FRAG_TAG_LOCATION);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Back closes the whole screen rather than popping fragment transactions, which matches the
     * toolbar's navigation click.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The adapter is kept in step with the chosen location, and a null choice disables the button.
     */
    @Override
    public void onDeliveryLocationSelected(DeliveryLocationInfo info) {
        // Store location info
        mDeliveryLocationInfo = info;
        mFlightResultsAdapter.setDeliveryLocationInfo(mDeliveryLocationInfo);
        if (mDeliveryLocationInfo != null)
            mDeliverySetButton.setEnabled(true);
        else
            mDeliverySetButton.setEnabled(false);
    }

    @Override
    public void onDeliveryLocationCleared() {
        // Only the button is reset; mDeliveryLocationInfo keeps its last value, and a later set
        // without a new choice is blocked by the disabled button.
        mDeliverySetButton.setEnabled(false);
    }

    @Override
    public void flightSearchSelected() {
        loadFlightSearch();
    }

    @Override
    public void locationSearchSelected() {
        loadLocationSearch();
    }

    @Override
    public void onFlightSelected(List<DeliverySearchFlight> flights, int which, boolean groupByOrigin) {
        mFlightResultsAdapter.setFlightResults(flights, which, groupByOrigin);

        final DeliverySearchFlight flight = flights.get(which);
        mDeliveryLocationInfo = new DeliveryLocationInfo(flight);
        mDeliveryLocationInfo.setAirportCode(flight.AirlineCode);
        mDeliverySetButton.setEnabled(true);
    }

    @Override
    public void onFlightResultsFound(List<DeliverySearchFlight> results) {
        // A new result set clears the selection, and the button stays disabled until a flight is
        // picked.
        mFlightResultsAdapter.setFlightResults(results, -1);
        mDeliverySetButton.setEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // shutdownNow stops future polls and interrupts one in progress; the null check covers a
        // pause before any resume.
        if (mDeliveryTimeUpdateScheduler != null && !mDeliveryTimeUpdateScheduler.isShutdown()) {
            mDeliveryTimeUpdateScheduler.shutdownNow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new executor is created on each resume because a shut-down executor cannot be started
        // again.
        mDeliveryTimeUpdateScheduler = Executors.newSingleThreadScheduledExecutor();
        // Poll for delivery time updates every minute
        mDeliveryTimeUpdateScheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                DeliveryProvider dp = new DeliveryProvider();
                dp.getAirlineFlightSchedulesLocalTime(DeliveryLocationSelectActivity.this,
                        mCurrentCart.getAirportIdentifier(), mCurrentCart.getStoreWaypointID(), false, new Procedure<HttpGenericResponse<JSONObject>>() {
                            @Override
                            public void execute(HttpGenericResponse<JSONObject> response) {
                                // Update the cart's delivery provider and delivery time
                                if (response.Error == null && response.ResponseObject != null) {
                                    // optString yields "" for a missing key, so a response without
                                    // this field sets an empty provider.
                                    mCurrentCart.setDeliveryProvider(response.ResponseObject.optString("deliveryProvider"));
                                    if(response.ResponseObject.optString("originTimeLocal")!=null)
                                        mCurrentCart.updateDeliveryTime(response.ResponseObject.optString("originTimeLocal"));
                                    // The cart is saved before the adapter refreshes, so the
                                    // stored and displayed delivery times agree.
                                    GrabCartHelper.storeShoppingCart(mCurrentCart);

                                    if (mFlightResultsAdapter != null)
                                        mFlightResultsAdapter.updateDeliveryTime(mCurrentCart);
                                }
                            }
                        });
            }
        }, 0, 1, TimeUnit.MINUTES);

        //call customer log if needed
        try{
            CursusLog log = new CursusLog();
            // The customer log is sent only when the tracking data has a non-null customerID, and
            // a JSONException is ignored so onResume still finishes.
            if(!log.getCustomerTrackDictionary(this).isNull("customerID")){
                log.sendCustomerLog(this);
                log.updateCustomerTrack(this);
            }
        }catch (JSONException e){}

    }
}
