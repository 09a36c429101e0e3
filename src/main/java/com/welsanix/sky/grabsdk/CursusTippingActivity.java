/*
 * Parses the order handed in by the caller, lets the user pick a tip and rate the store, and
 * returns the updated order. onCreate must parse orderJson and order before it wires the submit
 * button, because saveTip reads both later. saveTip chains two server calls: the tip (or a no-tip
 * record) goes first, and the star rating is sent from inside its callback. Only when both report
 * no error does it write the tip, rating and comment into orderJson and finish with RESULT_OK.
 */
package com.welsanix.sky.grabsdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import org.json.JSONObject;

/**
 * Tips and rates a past order: a tip of 10, 15 or 20 percent of the order total (or none), stars
 * and a comment. The order comes as JSON in Intent_Order_Json_String_Key (its list position in
 * Intent_Rating_Key) and goes back in the same extra with orderTip, storeOrderRating and
 * storeOrderComment set.
 */
public class CursusTippingActivity extends CursusActivityBase {

    /**
     * One key serves both the order coming in and the updated order going back.
     */
    public static final String EXTRA_ORDER_JSON = "Intent_Order_Json_String_Key";

    /**
     * Kept as the parsed object so the result is this same JSON with three keys added, and every
     * other key the caller sent survives.
     */
    public JSONObject orderJson;
    public CursusOrder order;
    public RadioGroup tipGroup;
    public RatingBar ratingBar;
    public EditText commentBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class may already have finished the activity during its own onCreate; returning
        // here skips building the layout for a screen that is closing.
        if (isFinishing()) {
            return;
        }
        setContentView(AppResources.layout.activity_tipping);
        toolbar = findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont("Tip Your Order"));
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(v -> finish());
        try {
            // A missing extra or malformed JSON throws into the catch below, which closes the
            // screen without calling setResult, so the caller gets RESULT_CANCELED.
            orderJson = new JSONObject(getIntent().getStringExtra(EXTRA_ORDER_JSON));
            order = CursusOrder.getCursusOrderFromJSON(orderJson);
        } catch (Exception e) {
            finish();
            return;
        }
        tipGroup = findViewById(AppResources.id.tipping_percentages);
        ratingBar = findViewById(AppResources.id.tipping_rating_stars);
        commentBox = findViewById(AppResources.id.tipping_rating_comment);
        Button submit = findViewById(AppResources.id.tipping_rating_submit);
        submit.setOnClickListener(v -> saveTip());
    }

    /**
     * Any id other than the three percentage buttons counts as no tip, including -1 when nothing
     * is checked.
     */
    public float selectedTipPercentage() {
        int checked = tipGroup.getCheckedRadioButtonId();
        if (checked == AppResources.id.tipping_percentage_10) {
            return 0.10f;
        }
        if (checked == AppResources.id.tipping_percentage_15) {
            return 0.15f;
        }
        if (checked == AppResources.id.tipping_percentage_20) {
            return 0.20f;
        }
        return 0f;
    }

    public void saveTip() {
        final float percentage = selectedTipPercentage();
        // For a total of 24.00 and the 15 percent button, 24.00 × 0.15 gives an amount of about
        // 3.6.
        final float amount = (float) (order.getTotalCost() * percentage);
        final String email = Grab.getLoginManager().getUserEmail(this);
        // Half stars are rounded before they are sent: 3.5 becomes "4" and 2.4 becomes "2".
        final String rating = String.valueOf(Math.round(ratingBar.getRating()));
        final String comment = commentBox.getText().toString();
        Procedure<HttpGenericResponse<JSONObject>> afterTip = new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> tipResponse) {
                // When the tip fails, the rating is never sent and the screen stays open with
                // nothing shown, so the user can submit again.
                if (tipResponse.Error != null) {
                    return;
                }
                new OrderTippingProvider().saveOrderStarRating(CursusTippingActivity.this, email, order.getOrderId(), order.getStoreWaypointID(),
                        rating, comment, new Procedure<HttpGenericResponse<JSONObject>>() {
                            @Override
                            public void execute(HttpGenericResponse<JSONObject> ratingResponse) {
                                if (ratingResponse.Error != null) {
                                    return;
                                }
                                // A failure while writing one of these keys is swallowed, so the
                                // order is still returned, possibly without that field.
                                try {
                                    orderJson.put("orderTip", (double) amount);
                                    orderJson.put("storeOrderRating", rating);
                                    orderJson.put("storeOrderComment", comment);
                                } catch (Exception ignored) {
                                }
                                Intent result = new Intent();
                                result.putExtra(EXTRA_ORDER_JSON, orderJson.toString());
                                setResult(RESULT_OK, result);
                                finish();
                            }
                        });
            }
        };
        // Only a chosen percentage sends the amount and POS id; with no percentage, the no-tip
        // call records just the order id and the email.
        if (percentage > 0f) {
            new OrderTippingProvider().saveTipping(this, percentage, amount, order.getPosId(), order.getOrderId(), email, afterTip);
        } else {
            new OrderTippingProvider().saveNoTipping(this, order.getOrderId(), email, afterTip);
        }
    }
}
