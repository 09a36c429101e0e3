/*
 * Shows the order's current store rating, lets the user change the stars and the comment, and
 * saves them through saveOrderStarRating. onCreate parses order before it wires the submit button,
 * since saveRating reads it. On success the rating, comment and order id go back as separate
 * extras with RESULT_OK; any error keeps the screen open.
 */
package com.welsanix.sky.grabsdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import org.json.JSONObject;

/**
 * Rates a past order (stars and a comment) without a tip. The order comes as JSON in
 * Intent_Order_Json_String_Key; a saved rating is returned in Intent_Rating_Key,
 * Intent_Comment_Key and Intent_Order_Id_Key.
 */
public class CursusTippingRatingActivity extends CursusActivityBase {

    public static final String EXTRA_ORDER_JSON = "Intent_Order_Json_String_Key";

    public CursusOrder order;
    public RatingBar ratingBar;
    public EditText commentBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips setup when the base class has already finished the activity.
        if (isFinishing()) {
            return;
        }
        setContentView(AppResources.layout.activity_tipping_rating);
        toolbar = findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont("Rate Your Order"));
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(v -> finish());
        try {
            // A missing or malformed extra closes the screen without a result, so the caller sees
            // RESULT_CANCELED.
            order = CursusOrder.getCursusOrderFromJSON(new JSONObject(getIntent().getStringExtra(EXTRA_ORDER_JSON)));
        } catch (Exception e) {
            finish();
            return;
        }
        ratingBar = findViewById(AppResources.id.tipping_rating_stars);
        commentBox = findViewById(AppResources.id.tipping_rating_comment);
        // Seeds the stars with the stored rating, so submitting without touching them keeps that
        // rating.
        ratingBar.setRating(order.getStoreOrderRatingFloat());
        Button submit = findViewById(AppResources.id.tipping_rating_submit);
        submit.setOnClickListener(v -> saveRating());
    }

    public void saveRating() {
        // The rating is rounded to whole stars, so 4.5 is both sent and returned as "5".
        final String rating = String.valueOf(Math.round(ratingBar.getRating()));
        final String comment = commentBox.getText().toString();
        new OrderTippingProvider().saveOrderStarRating(this, Grab.getLoginManager().getUserEmail(this), order.getOrderId(),
                order.getStoreWaypointID(), rating, comment, new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(HttpGenericResponse<JSONObject> response) {
                        // Errors return silently, with no result set and the screen left open.
                        if (response.Error != null) {
                            return;
                        }
                        Intent result = new Intent();
                        result.putExtra("Intent_Rating_Key", rating);
                        result.putExtra("Intent_Comment_Key", comment);
                        result.putExtra("Intent_Order_Id_Key", order.getOrderId());
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
    }
}
