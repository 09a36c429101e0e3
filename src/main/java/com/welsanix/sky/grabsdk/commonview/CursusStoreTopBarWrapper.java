/*
 * Fills in and wires up the top bar of a store screen from a store JSON object. All the work
 * happens in the constructor. It loads and optionally tints the icons, finds the views in the
 * parent activity, and fills the header with the info label, the prep time or closed state, and
 * the nearest gate. It also fills the detail panel with the primary category, tax-free, delivery,
 * today's hours, and item limitations or a nutrition link. Tapping the header fades that panel in
 * or out. The parent must already have a layout with these view ids, because each lookup result is
 * used directly.
 */
package com.welsanix.sky.grabsdk.commonview;

import android.view.animation.LinearInterpolator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welsanix.sky.grabsdk.CursusActivityCartIconBase;
import com.welsanix.sky.grabsdk.CursusEndUserLiscenceAgreement;
import com.welsanix.sky.grabsdk.DutyFreeLimitationsDialogFragment;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.StoreCategoryHelper;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.StyledTextView;
import com.welsanix.sky.grabsdk.Utils;
import com.welsanix.sky.grabsdk.util.CursusLog;
import com.welsanix.sky.grabsdk.util.StoreUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps logic and view elements for Store Top Bar (with store info): <br>
 * 1. store business hours <br>
 * 2. style <br>
 */
public class CursusStoreTopBarWrapper {
    /**
     * The store JSON passed to the constructor; both private category lookups read this field, so
     * it is assigned before either of them runs.
     */
    public JSONObject categoryStore;
    /**
     * Icon drawables loaded in the constructor; when a custom info color is set, each is tinted
     * with SRC_IN, so only the icon's shape remains, filled with that color.
     */
    public Drawable drawStoreClosedIcon;
    public Drawable drawTaxFreeIcon;
    public Drawable drawDeliveryAvailable;
    public Drawable drawWorkingHours;
    public Drawable drawPrepTime;
    public Drawable drawGate;
    public LinearLayout headerInfoContainer;
    public StyledTextView headerInfoTextView;
    public StyledTextView headerClosedTextView;
    public StyledTextView headerGateTextView;
    public RelativeLayout storeDetailContainer;
    public StyledTextView categoryTextView;
    public StyledTextView taxFreeTextView;
    public StyledTextView deliveryAvailableTextView;
    public StyledTextView workingHoursWorkingDaysTextView;
    public StyledTextView itemLimitationsTextView;

    /**
     * catStore must not be null, since it is read directly throughout. poiID may be null or empty;
     * in that case the gate label shows no map icon and gets no click listener.
     */
    public CursusStoreTopBarWrapper(final CursusActivityCartIconBase parent, final JSONObject catStore, final String poiID) {
        int storeMenuInfoTextColor = 0;

        // Zero means no custom color is configured; the local stays 0, and every tint and style
        // branch below is skipped, leaving the layout's own colors.
        if (Grab.getGrabStyles().getStoreMenuInfoTextColor() != 0)
            storeMenuInfoTextColor = Grab.getGrabStyles().getStoreMenuInfoTextColor();

        drawStoreClosedIcon = parent.getResources().getDrawable(AppResources.drawable.retail_store_closed_icon);
        drawTaxFreeIcon = parent.getResources().getDrawable(AppResources.drawable.retail_store_detail_tax_free);
        drawDeliveryAvailable = parent.getResources().getDrawable(AppResources.drawable.retail_store_detail_delivery_available);
        drawWorkingHours = parent.getResources().getDrawable(AppResources.drawable.retail_store_detail_working_hours);
        drawPrepTime = parent.getResources().getDrawable(AppResources.drawable.icon_item_time_big);
        drawGate = parent.getResources().getDrawable(AppResources.drawable.status_nav_icon);

        if (storeMenuInfoTextColor != 0) {
            // mutate() gives each drawable its own state, so the color filter does not spread to
            // other drawables loaded from the same resource.
            drawStoreClosedIcon.mutate().setColorFilter(storeMenuInfoTextColor, PorterDuff.Mode.SRC_IN);
            drawTaxFreeIcon.mutate().setColorFilter(storeMenuInfoTextColor, PorterDuff.Mode.SRC_IN);
            drawDeliveryAvailable.mutate().setColorFilter(storeMenuInfoTextColor, PorterDuff.Mode.SRC_IN);
            drawWorkingHours.mutate().setColorFilter(storeMenuInfoTextColor, PorterDuff.Mode.SRC_IN);
            drawPrepTime.mutate().setColorFilter(storeMenuInfoTextColor, PorterDuff.Mode.SRC_IN);
            drawGate.mutate().setColorFilter(storeMenuInfoTextColor, PorterDuff.Mode.SRC_IN);

        }

        categoryStore = catStore;

        headerInfoContainer = (LinearLayout) parent.findViewById(AppResources.id.featured_item_rlFoodTypeContainer);
        headerInfoTextView = (StyledTextView) parent.findViewById(AppResources.id.featured_item_tvFoodType);
        headerClosedTextView = (StyledTextView) parent.findViewById(AppResources.id.featured_item_tvMinutesToPrepare);
        headerGateTextView = (StyledTextView) parent.findViewById(AppResources.id.featured_item_tvLocation);
        storeDetailContainer = (RelativeLayout) parent.findViewById(AppResources.id.retail_store_detail_store_info_panel);

        categoryTextView = (StyledTextView) parent.findViewById(AppResources.id.retail_store_detail_category);
        taxFreeTextView = (StyledTextView) parent.findViewById(AppResources.id.retail_store_detail_tax_free);
        deliveryAvailableTextView = (StyledTextView) parent.findViewById(AppResources.id.retail_store_detail_delivery_available);
        workingHoursWorkingDaysTextView = (StyledTextView) parent.findViewById(AppResources.id.retail_store_detail_working_hours_working_days);
        itemLimitationsTextView = (StyledTextView) parent.findViewById(AppResources.id.retail_store_detail_item_limitations);

        // If storeDelivery or deliveryMessage is missing, a JSONException is printed and the text
        // is left as the layout set it; the view may still be hidden later when bStoreDelivery is
        // false.
        try {
            deliveryAvailableTextView.setText(catStore.getJSONObject("storeDelivery").getString("deliveryMessage"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        headerInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logging errors, such as a missing inventoryItemId, are swallowed so that the
                // panel toggle below still runs.
                try {
                    new CursusLog().logCustomerAction(parent, "63", "storeWaypointID:" + catStore.getString("inventoryItemId"));
                } catch (Exception e) {
                    ;
                }

                // Read at click time: GONE or INVISIBLE both count as hidden, so the panel fades
                // in; only VISIBLE fades out.
                final boolean hidden = storeDetailContainer.getVisibility() != View.VISIBLE;

                headerInfoTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                // Fades alpha to 1 when showing or 0 when hiding, over 300 ms at a constant rate.
                storeDetailContainer.animate()
                        .alpha(hidden ? 1.0f : 0.0f)
                        .setDuration(300)
                        .setInterpolator(new LinearInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The final visibility is set when the fade ends, so a faded-out
                                // panel becomes GONE and stops taking layout space.
                                super.onAnimationEnd(animation);

                                if (hidden)
                                    storeDetailContainer.setVisibility(View.VISIBLE);
                                else
                                    storeDetailContainer.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);

                                // When showing, the panel must be visible as the fade starts, or
                                // the rising alpha would never be seen; when hiding, it stays
                                // visible until the end.
                                if (hidden)
                                    storeDetailContainer.setVisibility(View.VISIBLE);
                            }
                        });
            }
        });

        // Null when the activity was started without extras; the gate text below checks for this.
        BaseBundle extras = parent.getIntent().getExtras();

        headerInfoTextView.setText(AppResources.string.retail_info);
        headerInfoTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Open store: the min and max prep times are passed as two arguments to the format string;
        // for example, "5" and "10" fill its two slots. A missing key becomes an empty string
        // rather than an error.
        if(!StoreUtils.isClosed(catStore)) {
            String prepTimeFormat = parent.getString(AppResources.string.retail_prep_time_format);
            Object[] os = {
                    catStore.optString("prepTimeMin", ""),
                    catStore.optString("prepTimeMax", "")
            };
            headerClosedTextView.setMaxLines(2);
            headerClosedTextView.setText(String.format(prepTimeFormat, os));
            headerClosedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        } else {
            // Closed store: the prep time is replaced by the closed text with the closed icon on
            // its left.
            headerClosedTextView.setText(AppResources.string.retail_closed);
            headerClosedTextView.setCompoundDrawablesWithIntrinsicBounds(drawStoreClosedIcon, null, null, null);
        }


        // The gate text comes from the "nearestGate" intent extra; it is null when there are no
        // extras or the key is absent.
        headerGateTextView.setText(extras != null ? extras.getString("nearestGate") : null);

        // The gate is a map link only when maps are enabled and a POI id was given; otherwise its
        // icon is cleared and no listener is attached.
        if(Grab.getMapManager().mapsEnabled() && !StringHelpers.isNullOrEmpty(poiID)) {
            headerGateTextView.setCompoundDrawablesWithIntrinsicBounds(drawGate, null, null, null);

            headerGateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // airportIdent falls back to an empty string when the store has none.
                    parent.showPoiOnMap(poiID, catStore.optString("airportIdent"));
                }
            });
        } else {
            headerGateTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        String primaryCategory = getPrimaryCategory();
        // Hidden when no category is flagged primary, and also when the flagged one has an empty
        // description.
        if (StringHelpers.isNullOrEmpty(primaryCategory)) {
            categoryTextView.setVisibility(View.GONE);

        } else {
            categoryTextView.setText(primaryCategory);
            // The category icon uses the custom color, or white when none is configured.
            int color = (storeMenuInfoTextColor != 0) ? storeMenuInfoTextColor : Color.WHITE;
            // The image name comes from the same scan rule as the label, so the icon matches the
            // shown category.
            StoreCategoryHelper.downloadAndSetCategoryIcon(categoryTextView, getPrimaryCategoryImageName(), color);
        }

        // Both flags default to false, so a store missing a flag hides that row.
        if(!catStore.optBoolean("bStoreTaxFree", false))
            taxFreeTextView.setVisibility(View.GONE);

        if(!catStore.optBoolean("bStoreDelivery", false))
            deliveryAvailableTextView.setVisibility(View.GONE);

        // Today's local opening and closing times fill the two slots of the hours format; for
        // example, "09:00" and "21:00". Missing values become empty strings.
        Object[] os = {
                catStore.optString("localStartTimeToday", ""),
                catStore.optString("localEndTimeToday", "")
        };

        workingHoursWorkingDaysTextView.setText(String.format(parent.getString(AppResources.string.retail_today_open_hours), os));

        // Priority order: if the limitations flag is set, the row opens the duty-free dialog and
        // keeps its layout text. Otherwise, a non-empty nutrition title turns it into a web link.
        // Otherwise, the row is hidden.
        if (catStore.optBoolean("bStoreItemLimitations")) {
            itemLimitationsTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DutyFreeLimitationsDialogFragment.showDutyFreeLimitationsDialog(parent);
                }
            });

        } else if(!StringHelpers.isNullOrEmpty(catStore.optString("nutritionButtonTitle", ""))) {
            itemLimitationsTextView.setText(catStore.optString("nutritionButtonTitle"));

            itemLimitationsTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a web page activity, passing the nutrition URL and title as extras;
                    // both default to empty strings.
                    Intent intent = new Intent(parent, CursusEndUserLiscenceAgreement.class);
                    intent.putExtra("webURL", catStore.optString("nutritionLink", ""));
                    intent.putExtra("webTitle", catStore.optString("nutritionButtonTitle", ""));
                    parent.startActivity(intent);
                }
            });

        } else {
            itemLimitationsTextView.setVisibility(View.GONE);

        }

        // style
        if (storeMenuInfoTextColor != 0) {
            headerInfoTextView.setTextColor(storeMenuInfoTextColor);
            headerClosedTextView.setTextColor(storeMenuInfoTextColor);
            headerGateTextView.setTextColor(storeMenuInfoTextColor);


            categoryTextView.setTextColor(storeMenuInfoTextColor);

            // icons drawable left
            taxFreeTextView.setTextColor(storeMenuInfoTextColor);
            // These left-side icons are attached only under a custom color, so without one the
            // rows keep whatever drawables the layout defines.
            taxFreeTextView.setCompoundDrawablesWithIntrinsicBounds(drawTaxFreeIcon, null, null, null);

            deliveryAvailableTextView.setTextColor(storeMenuInfoTextColor);
            deliveryAvailableTextView.setCompoundDrawablesWithIntrinsicBounds(drawDeliveryAvailable, null, null, null);

            workingHoursWorkingDaysTextView.setTextColor(storeMenuInfoTextColor);
            workingHoursWorkingDaysTextView.setCompoundDrawablesWithIntrinsicBounds(drawWorkingHours, null, null, null);

            itemLimitationsTextView.setTextColor(storeMenuInfoTextColor);
            // Gives the limitations row an outlined button look: a transparent fill in both
            // states, 5dp corners and a 1dp border, where only the border color changes when
            // pressed.
            itemLimitationsTextView.setBackground(Utils.getButtonBackgroundWithStates(
                    /* backgroundColornormal */ Color.TRANSPARENT,
                    /* borderColorNormal */ storeMenuInfoTextColor,
                    /* backgroundColorPressed */ Color.TRANSPARENT,
                    /* borderColorPressed */ Utils.getPressedColor(storeMenuInfoTextColor),
                    /* cornerRadius */ Utils.convertDpToPixelInt(parent, 5f),
                    /* borderThickness */ Utils.convertDpToPixelInt(parent, 1f)
            ));
        }
    }

    /**
     * Returns the categoryDescription of the first entry whose primaryCategory is true. It returns
     * null when the store, the array or any such entry is missing, and "" when the flagged entry
     * has no description.
     */
    private String getPrimaryCategory() {
        if (categoryStore == null) {
            return null;
        }

        JSONArray categories = categoryStore.optJSONArray("categories");
        if (categories == null) {
            return null;
        }

        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            if (category.optBoolean("primaryCategory", false)) {
                return category.optString("categoryDescription");
            }
        }

        return null;
    }

    /**
     * Same scan as getPrimaryCategory but returns categoryImageName. Both must pick entries the
     * same way, or the icon and the label could come from different categories.
     */
    private String getPrimaryCategoryImageName() {
        if (categoryStore == null) {
            return null;
        }

        JSONArray categories = categoryStore.optJSONArray("categories");
        if (categories == null) {
            return null;
        }

        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            if (category.optBoolean("primaryCategory", false)) {
                return category.optString("categoryImageName");
            }
        }

        return null;
    }
}
