/*
 * Shows a full-screen notice that a store, or an item in it, cannot be ordered, and tells the
 * caller whether the user chose to try another store. The caller passes a reason code plus the
 * restaurant name and opening time as extras. onCreate reads them, picks the image and message for
 * the reason, and styles the button. Tapping the button or the up arrow finishes the activity;
 * only the button, and only for a reason other than item-unavailable or empty, sets the result
 * code.
 */
package com.welsanix.sky.grabsdk;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

public class StoreClosedActivity extends CursusActivityBase implements View.OnClickListener {
    public String restaurantName, openingTime;
    public StyledTextView mRestaurantInfo;
    public Button mTryAnotherRestaurant;
    public ImageView mStoreClosedImageView;
    public String closedReason;

    /**
     * Both codes are 1, the same value as Activity.RESULT_FIRST_USER; the result code is what
     * onClick passes to setResult.
     */
    public static final int STORE_CLOSED_ACTIVITY_REQUEST_CODE = 1;
    public static final int STORE_TRY_ANOTHER_STORE_RESULT_CODE = 1;
    /**
     * Extra key for the reason; values are compared case-insensitively with the three constants
     * below, and any other value is shown the same way as closed.
     */
    public final static String STORE_ERROR_REASON_KEY = "closedReason";
    public static final String STORE_ERROR_REASON_CLOSED = "closed";
    public static final String STORE_ERROR_REASON_ERROR = "error";
    public static final String STORE_ERROR_REASON_ITEM_UNAVAILABLE = "itemUnavailable";

    private void initViews() {
        mRestaurantInfo = (StyledTextView) findViewById(AppResources.id.activity_restaurant_closed_tvRestaurantInfo);
        mTryAnotherRestaurant = (Button) findViewById(AppResources.id.activity_restaurant_closed_btnRestaurantClosed);
        // The activity itself handles the click, dispatching on the view id in onClick.
        mTryAnotherRestaurant.setOnClickListener(this);
        mStoreClosedImageView = (ImageView) findViewById(AppResources.id.activity_restaurant_closed_ivRestaurantClosed);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.id.activity_restaurant_closed_btnRestaurantClosed) {
            // An item-unavailable or empty reason finishes without setResult, so the caller
            // receives RESULT_CANCELED; closed, error and unknown reasons return the
            // try-another-store code.
            if (StringHelpers.isNullOrEmpty(closedReason) || closedReason.equalsIgnoreCase(STORE_ERROR_REASON_ITEM_UNAVAILABLE)) {
                finish();
            } else {
                setResult(STORE_TRY_ANOTHER_STORE_RESULT_CODE);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the activity is already finishing after the base onCreate, no layout is set and none
        // of the view fields are assigned.
        if (isFinishing()) {
            return;
        }

        setContentView(AppResources.layout.activitiy_restaurant_closed);
        toolbar = (Toolbar) findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont(getString(AppResources.string.unavailable)));

        setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));

        toolbar.setNavigationIcon(getTintedBackButton());

        initViews();


        // Without extras the fields take the same defaults as for missing keys.
        BaseBundle extras = initializeBundle(savedInstanceState);
        if (extras != null) {
            restaurantName = extras.getString("restaurantName", "");
            openingTime = extras.getString("openingTime", "");
            closedReason = extras.getString(STORE_ERROR_REASON_KEY, STORE_ERROR_REASON_CLOSED);
        } else {
            restaurantName = "";
            openingTime = "";
            closedReason = STORE_ERROR_REASON_CLOSED;
        }

        // Only the item-unavailable case relabels the button; the error case keeps the layout's
        // label and ignores name and opening time.
        if (closedReason.equalsIgnoreCase(STORE_ERROR_REASON_ITEM_UNAVAILABLE)) {
            mStoreClosedImageView.setImageResource(AppResources.drawable.fallback_item_unavailable);
            mRestaurantInfo.setText(AppResources.string.restaurant_item_unavailable_for_ordering);
            mTryAnotherRestaurant.setText(AppResources.string.try_another_item);

        } else if (closedReason.equalsIgnoreCase(STORE_ERROR_REASON_ERROR)) {
            mStoreClosedImageView.setImageResource(AppResources.drawable.fallback_store_unavailable);
            mRestaurantInfo.setText(AppResources.string.restaurant_is_closed_unavailable);
        } else {
            mStoreClosedImageView.setImageResource(AppResources.drawable.fallback_closed);
            // The restaurant_is_closed string takes the name and then the opening time as its
            // format arguments; missing extras put empty strings there.
            mRestaurantInfo.setText(String.format(getString(AppResources.string.restaurant_is_closed), restaurantName, openingTime));
        }

        //Button background and border setting
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
            int borderDrawnColor = Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
            mTryAnotherRestaurant.setBackground(
                    Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(), Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                            borderDrawnColor, borderDrawnColor, getResources().getColor(AppResources.color.grab_text_light_gray), getResources().getColor(AppResources.color.grab_text_light_gray), Utils.convertDpToPixelInt(this, 3.0F), 0));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes like the button does for item-unavailable, without a result, and super is
        // still called.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
