/*
 * Stores the partner's colours as plain int fields with getters and setters, and turns one of them
 * into state drawables and colour lists for checkable views. Callers read the fields they need;
 * the builders here read only menuOptionSelectionColor, and only at the moment they are called.
 * Each builder returns a fresh StateListDrawable whose checked entry comes before the catch-all,
 * because Android uses the first state that matches. Set the colours before building, and build
 * again after changing them.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * The partner's theme for the SDK's screens: one colour per element, where 0 means "not set" and
 * the screen keeps its layout's own colour. The drawable helpers build the checkbox, radio and
 * bar-button states from the menu option selection colour.
 */
public class GrabStyles {
    /**
     * Colour fields hold packed ARGB ints in the form Android's Color and ColorStateList use. This
     * class reads none of them except menuOptionSelectionColor, so the others matter only to code
     * that calls their getters.
     */
    public int activityViewBackgroundColor;
    public int activityViewTextColor;
    public int bottomNavigationButtonColor;
    public int bottomNavigationTextColor;
    public int cartButtonBackgroundColor;
    public int cartButtonDotColor;
    public int fabBackgroundColor;
    public int fabIconColor;
    public int fabLabelColor;
    public int filterTabTextColor;
    public int filterTabUnderlineColor;
    public int foodRetailServicesButtonBackgroundColor;
    public int foodRetailServicesButtonTextColor;
    /**
     * The check box builder below tints icon_checkout_check with menuOptionSelectionColor, not
     * with this field.
     */
    public int grabCheckoutCheckMarkColor;
    public int grabContinueButtonBackgroundColor;
    public int grabContinueButtonTextColor;
    public int grabHighlightedTextColor;
    public int grabNavigationBarBottomLineColor;
    public int grabWebServiceModalActivityTextBackgroundColor;
    public int grabWebServiceModalActivityViewBackgroundColor;
    public int holdOrderButtonBackgroundColor;
    public int homeTopFilterButtonBackgroundColor;
    public int homeTopFilterButtonBorderColor;
    public int menuFeaturedItemBackgroundColor;
    /**
     * The only colour this class reads itself: it tints the checked icons of check boxes and radio
     * buttons and outlines the checked half of a bar button. At 0 the check box and radio builders
     * return null, while the bar builder draws the SDK green instead.
     */
    public int menuOptionSelectionColor;
    public int navigationControllerBackgroundColor;
    public int navigationControllerTextColor;
    public int placeOrderButtonBackgroundColor;
    /**
     * Four snackbar states (canceled, complete, placed, ready) each carry the same three colours:
     * background, border, and top text and icon. The hold-order snackbar has only a text colour.
     * Keep the sets parallel when adding a state.
     */
    public int snackbarHoldOrderTextColor;
    public int snackbarOrderCanceledBackgroundColor;
    public int snackbarOrderCanceledBorderColor;
    public int snackbarOrderCanceledTopTextAndIconColor;
    public int snackbarOrderCompleteBackgroundColor;
    public int snackbarOrderCompleteBorderColor;
    public int snackbarOrderCompleteTopTextAndIconColor;
    public int snackbarOrderPlacedBackgroundColor;
    public int snackbarOrderPlacedBorderColor;
    public int snackbarOrderPlacedTopTextAndIconColor;
    public int snackbarOrderReadyBackgroundColor;
    public int snackbarOrderReadyBorderColor;
    public int snackbarOrderReadyTopTextAndIconColor;
    /**
     * Category buttons have a plain value and a NonHighlighted value for both background and text,
     * four fields in all. Set all four to change the buttons consistently.
     */
    public int storeMenuCategoryButtonBackgroundColor;
    public int storeMenuCategoryButtonBackgroundColorNonHighlighted;
    public int storeMenuCategoryButtonTextColor;
    public int storeMenuCategoryButtonTextColorNonHighlighted;
    public int storeMenuInfoBackgroundColor;
    public int storeMenuInfoTextColor;

    /**
     * Every getter and setter only reads or assigns its field. No range is checked, so any int is
     * accepted, including 0, and nothing is redrawn when a value changes.
     */
    public int getActivityViewBackgroundColor() {
        return activityViewBackgroundColor;
    }

    public void setActivityViewBackgroundColor(int activityViewBackgroundColor) {
        this.activityViewBackgroundColor = activityViewBackgroundColor;
    }

    public int getActivityViewTextColor() {
        return activityViewTextColor;
    }

    public void setActivityViewTextColor(int activityViewTextColor) {
        this.activityViewTextColor = activityViewTextColor;
    }

    public int getBottomNavigationButtonColor() {
        return bottomNavigationButtonColor;
    }

    public void setBottomNavigationButtonColor(int bottomNavigationButtonColor) {
        this.bottomNavigationButtonColor = bottomNavigationButtonColor;
    }

    public int getBottomNavigationTextColor() {
        return bottomNavigationTextColor;
    }

    public void setBottomNavigationTextColor(int bottomNavigationTextColor) {
        this.bottomNavigationTextColor = bottomNavigationTextColor;
    }

    public int getCartButtonBackgroundColor() {
        return cartButtonBackgroundColor;
    }

    public void setCartButtonBackgroundColor(int cartButtonBackgroundColor) {
        this.cartButtonBackgroundColor = cartButtonBackgroundColor;
    }

    public int getCartButtonDotColor() {
        return cartButtonDotColor;
    }

    public void setCartButtonDotColor(int cartButtonDotColor) {
        this.cartButtonDotColor = cartButtonDotColor;
    }

    public int getFabBackgroundColor() {
        return fabBackgroundColor;
    }

    public void setFabBackgroundColor(int fabBackgroundColor) {
        this.fabBackgroundColor = fabBackgroundColor;
    }

    public int getFabIconColor() {
        return fabIconColor;
    }

    public void setFabIconColor(int fabIconColor) {
        this.fabIconColor = fabIconColor;
    }

    public int getFabLabelColor() {
        return fabLabelColor;
    }

    public void setFabLabelColor(int fabLabelColor) {
        this.fabLabelColor = fabLabelColor;
    }

    public int getFilterTabTextColor() {
        return filterTabTextColor;
    }

    public void setFilterTabTextColor(int filterTabTextColor) {
        this.filterTabTextColor = filterTabTextColor;
    }

    public int getFilterTabUnderlineColor() {
        return filterTabUnderlineColor;
    }

    public void setFilterTabUnderlineColor(int filterTabUnderlineColor) {
        this.filterTabUnderlineColor = filterTabUnderlineColor;
    }

    public int getFoodRetailServicesButtonBackgroundColor() {
        return foodRetailServicesButtonBackgroundColor;
    }

    public void setFoodRetailServicesButtonBackgroundColor(int foodRetailServicesButtonBackgroundColor) {
        this.foodRetailServicesButtonBackgroundColor = foodRetailServicesButtonBackgroundColor;
    }

    public int getFoodRetailServicesButtonTextColor() {
        return foodRetailServicesButtonTextColor;
    }

    public void setFoodRetailServicesButtonTextColor(int foodRetailServicesButtonTextColor) {
        this.foodRetailServicesButtonTextColor = foodRetailServicesButtonTextColor;
    }

    public int getGrabCheckoutCheckMarkColor() {
        return grabCheckoutCheckMarkColor;
    }

    public void setGrabCheckoutCheckMarkColor(int grabCheckoutCheckMarkColor) {
        this.grabCheckoutCheckMarkColor = grabCheckoutCheckMarkColor;
    }

    public int getGrabContinueButtonBackgroundColor() {
        return grabContinueButtonBackgroundColor;
    }

    public void setGrabContinueButtonBackgroundColor(int grabContinueButtonBackgroundColor) {
        this.grabContinueButtonBackgroundColor = grabContinueButtonBackgroundColor;
    }

    public int getGrabContinueButtonTextColor() {
        return grabContinueButtonTextColor;
    }

    public void setGrabContinueButtonTextColor(int grabContinueButtonTextColor) {
        this.grabContinueButtonTextColor = grabContinueButtonTextColor;
    }

    public int getGrabHighlightedTextColor() {
        return grabHighlightedTextColor;
    }

    public void setGrabHighlightedTextColor(int grabHighlightedTextColor) {
        this.grabHighlightedTextColor = grabHighlightedTextColor;
    }

    public int getGrabNavigationBarBottomLineColor() {
        return grabNavigationBarBottomLineColor;
    }

    public void setGrabNavigationBarBottomLineColor(int grabNavigationBarBottomLineColor) {
        this.grabNavigationBarBottomLineColor = grabNavigationBarBottomLineColor;
    }

    public int getGrabWebServiceModalActivityTextBackgroundColor() {
        return grabWebServiceModalActivityTextBackgroundColor;
    }

    public void setGrabWebServiceModalActivityTextBackgroundColor(int grabWebServiceModalActivityTextBackgroundColor) {
        this.grabWebServiceModalActivityTextBackgroundColor = grabWebServiceModalActivityTextBackgroundColor;
    }

    public int getGrabWebServiceModalActivityViewBackgroundColor() {
        return grabWebServiceModalActivityViewBackgroundColor;
    }

    public void setGrabWebServiceModalActivityViewBackgroundColor(int grabWebServiceModalActivityViewBackgroundColor) {
        this.grabWebServiceModalActivityViewBackgroundColor = grabWebServiceModalActivityViewBackgroundColor;
    }

    public int getHoldOrderButtonBackgroundColor() {
        return holdOrderButtonBackgroundColor;
    }

    public void setHoldOrderButtonBackgroundColor(int holdOrderButtonBackgroundColor) {
        this.holdOrderButtonBackgroundColor = holdOrderButtonBackgroundColor;
    }

    public int getHomeTopFilterButtonBackgroundColor() {
        return homeTopFilterButtonBackgroundColor;
    }

    public void setHomeTopFilterButtonBackgroundColor(int homeTopFilterButtonBackgroundColor) {
        this.homeTopFilterButtonBackgroundColor = homeTopFilterButtonBackgroundColor;
    }

    public int getHomeTopFilterButtonBorderColor() {
        return homeTopFilterButtonBorderColor;
    }

    public void setHomeTopFilterButtonBorderColor(int homeTopFilterButtonBorderColor) {
        this.homeTopFilterButtonBorderColor = homeTopFilterButtonBorderColor;
    }

    public int getMenuFeaturedItemBackgroundColor() {
        return menuFeaturedItemBackgroundColor;
    }

    public void setMenuFeaturedItemBackgroundColor(int menuFeaturedItemBackgroundColor) {
        this.menuFeaturedItemBackgroundColor = menuFeaturedItemBackgroundColor;
    }

    /**
     * Returns the raw value, 0 when unset. The green fallback is applied only inside the
     * bar-button builder, since getSelectionColorOrDefault is private.
     */
    public int getMenuOptionSelectionColor() {
        return menuOptionSelectionColor;
    }

    /**
     * Drawables built earlier keep the old colour, because the builders copy the value when they
     * run; build them again after calling this.
     */
    public void setMenuOptionSelectionColor(int menuOptionSelectionColor) {
        this.menuOptionSelectionColor = menuOptionSelectionColor;
    }

    public int getNavigationControllerBackgroundColor() {
        return navigationControllerBackgroundColor;
    }

    public void setNavigationControllerBackgroundColor(int navigationControllerBackgroundColor) {
        this.navigationControllerBackgroundColor = navigationControllerBackgroundColor;
    }

    public int getNavigationControllerTextColor() {
        return navigationControllerTextColor;
    }

    public void setNavigationControllerTextColor(int navigationControllerTextColor) {
        this.navigationControllerTextColor = navigationControllerTextColor;
    }

    public int getPlaceOrderButtonBackgroundColor() {
        return placeOrderButtonBackgroundColor;
    }

    public void setPlaceOrderButtonBackgroundColor(int placeOrderButtonBackgroundColor) {
        this.placeOrderButtonBackgroundColor = placeOrderButtonBackgroundColor;
    }

    public int getSnackbarHoldOrderTextColor() {
        return snackbarHoldOrderTextColor;
    }

    public void setSnackbarHoldOrderTextColor(int snackbarHoldOrderTextColor) {
        this.snackbarHoldOrderTextColor = snackbarHoldOrderTextColor;
    }

    public int getSnackbarOrderCanceledBackgroundColor() {
        return snackbarOrderCanceledBackgroundColor;
    }

    public void setSnackbarOrderCanceledBackgroundColor(int snackbarOrderCanceledBackgroundColor) {
        this.snackbarOrderCanceledBackgroundColor = snackbarOrderCanceledBackgroundColor;
    }

    public int getSnackbarOrderCanceledBorderColor() {
        return snackbarOrderCanceledBorderColor;
    }

    public void setSnackbarOrderCanceledBorderColor(int snackbarOrderCanceledBorderColor) {
        this.snackbarOrderCanceledBorderColor = snackbarOrderCanceledBorderColor;
    }

    public int getSnackbarOrderCanceledTopTextAndIconColor() {
        return snackbarOrderCanceledTopTextAndIconColor;
    }

    public void setSnackbarOrderCanceledTopTextAndIconColor(int snackbarOrderCanceledTopTextAndIconColor) {
        this.snackbarOrderCanceledTopTextAndIconColor = snackbarOrderCanceledTopTextAndIconColor;
    }

    public int getSnackbarOrderCompleteBackgroundColor() {
        return snackbarOrderCompleteBackgroundColor;
    }

    public void setSnackbarOrderCompleteBackgroundColor(int snackbarOrderCompleteBackgroundColor) {
        this.snackbarOrderCompleteBackgroundColor = snackbarOrderCompleteBackgroundColor;
    }

    public int getSnackbarOrderCompleteBorderColor() {
        return snackbarOrderCompleteBorderColor;
    }

    public void setSnackbarOrderCompleteBorderColor(int snackbarOrderCompleteBorderColor) {
        this.snackbarOrderCompleteBorderColor = snackbarOrderCompleteBorderColor;
    }

    public int getSnackbarOrderCompleteTopTextAndIconColor() {
        return snackbarOrderCompleteTopTextAndIconColor;
    }

    public void setSnackbarOrderCompleteTopTextAndIconColor(int snackbarOrderCompleteTopTextAndIconColor) {
        this.snackbarOrderCompleteTopTextAndIconColor = snackbarOrderCompleteTopTextAndIconColor;
    }

    public int getSnackbarOrderPlacedBackgroundColor() {
        return snackbarOrderPlacedBackgroundColor;
    }

    public void setSnackbarOrderPlacedBackgroundColor(int snackbarOrderPlacedBackgroundColor) {
        this.snackbarOrderPlacedBackgroundColor = snackbarOrderPlacedBackgroundColor;
    }

    public int getSnackbarOrderPlacedBorderColor() {
        return snackbarOrderPlacedBorderColor;
    }

    public void setSnackbarOrderPlacedBorderColor(int snackbarOrderPlacedBorderColor) {
        this.snackbarOrderPlacedBorderColor = snackbarOrderPlacedBorderColor;
    }

    public int getSnackbarOrderPlacedTopTextAndIconColor() {
        return snackbarOrderPlacedTopTextAndIconColor;
    }

    public void setSnackbarOrderPlacedTopTextAndIconColor(int snackbarOrderPlacedTopTextAndIconColor) {
        this.snackbarOrderPlacedTopTextAndIconColor = snackbarOrderPlacedTopTextAndIconColor;
    }

    public int getSnackbarOrderReadyBackgroundColor() {
        return snackbarOrderReadyBackgroundColor;
    }

    public void setSnackbarOrderReadyBackgroundColor(int snackbarOrderReadyBackgroundColor) {
        this.snackbarOrderReadyBackgroundColor = snackbarOrderReadyBackgroundColor;
    }

    public int getSnackbarOrderReadyBorderColor() {
        return snackbarOrderReadyBorderColor;
    }

    public void setSnackbarOrderReadyBorderColor(int snackbarOrderReadyBorderColor) {
        this.snackbarOrderReadyBorderColor = snackbarOrderReadyBorderColor;
    }

    public int getSnackbarOrderReadyTopTextAndIconColor() {
        return snackbarOrderReadyTopTextAndIconColor;
    }

    public void setSnackbarOrderReadyTopTextAndIconColor(int snackbarOrderReadyTopTextAndIconColor) {
        this.snackbarOrderReadyTopTextAndIconColor = snackbarOrderReadyTopTextAndIconColor;
    }

    public int getStoreMenuCategoryButtonBackgroundColor() {
        return storeMenuCategoryButtonBackgroundColor;
    }

    public void setStoreMenuCategoryButtonBackgroundColor(int storeMenuCategoryButtonBackgroundColor) {
        this.storeMenuCategoryButtonBackgroundColor = storeMenuCategoryButtonBackgroundColor;
    }

    public int getStoreMenuCategoryButtonBackgroundColorNonHighlighted() {
        return storeMenuCategoryButtonBackgroundColorNonHighlighted;
    }

    public void setStoreMenuCategoryButtonBackgroundColorNonHighlighted(int storeMenuCategoryButtonBackgroundColorNonHighlighted) {
        this.storeMenuCategoryButtonBackgroundColorNonHighlighted = storeMenuCategoryButtonBackgroundColorNonHighlighted;
    }

    public int getStoreMenuCategoryButtonTextColor() {
        return storeMenuCategoryButtonTextColor;
    }

    public void setStoreMenuCategoryButtonTextColor(int storeMenuCategoryButtonTextColor) {
        this.storeMenuCategoryButtonTextColor = storeMenuCategoryButtonTextColor;
    }

    public int getStoreMenuCategoryButtonTextColorNonHighlighted() {
        return storeMenuCategoryButtonTextColorNonHighlighted;
    }

    public void setStoreMenuCategoryButtonTextColorNonHighlighted(int storeMenuCategoryButtonTextColorNonHighlighted) {
        this.storeMenuCategoryButtonTextColorNonHighlighted = storeMenuCategoryButtonTextColorNonHighlighted;
    }

    public int getStoreMenuInfoBackgroundColor() {
        return storeMenuInfoBackgroundColor;
    }

    public void setStoreMenuInfoBackgroundColor(int storeMenuInfoBackgroundColor) {
        this.storeMenuInfoBackgroundColor = storeMenuInfoBackgroundColor;
    }

    public int getStoreMenuInfoTextColor() {
        return storeMenuInfoTextColor;
    }

    public void setStoreMenuInfoTextColor(int storeMenuInfoTextColor) {
        this.storeMenuInfoTextColor = storeMenuInfoTextColor;
    }

    /** The option selection colour, or the SDK's green when the partner set none. */
    private int getSelectionColorOrDefault(Context context) {
        // Only the bar-button builder uses this fallback; the check box and radio builders return
        // null on 0 instead. The green is looked up through the context on each call.
        return menuOptionSelectionColor != 0 ? menuOptionSelectionColor : ContextCompat.getColor(context, AppResources.color.primaryColor_green);
    }

    /** Check box states: the check icon in the selection colour when checked. Null when unset. */
    public StateListDrawable getCheckBoxCheckStateDrawables(Context context) {
        // Returning null lets the caller keep its layout's own drawable, so callers must check for
        // null before applying the result.
        if (menuOptionSelectionColor == 0) {
            return null;
        }
        return checkStates(context, AppResources.drawable.icon_checkout_check, AppResources.drawable.icon_checkout_uncheck);
    }

    /** Radio button states: a filled dot in the selection colour when checked. Null when unset. */
    public StateListDrawable getRadioButtonCheckStateDrawables(Context context) {
        if (menuOptionSelectionColor == 0) {
            return null;
        }
        return checkStates(context, AppResources.drawable.radio_button_checked, AppResources.drawable.radio_button_gray);
    }

    /**
     * Shared by the check box and radio builders: it tints a copy of the checked icon and pairs it
     * with the untinted unchecked icon.
     */
    private StateListDrawable checkStates(Context context, int checkedRes, int uncheckedRes) {
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource; wrap lets DrawableCompat tint it on older platform versions.
        Drawable checked = DrawableCompat.wrap(ContextCompat.getDrawable(context, checkedRes).mutate());
        DrawableCompat.setTint(checked, menuOptionSelectionColor);
        StateListDrawable states = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches, and WILD_CARD matches every
        // state, so the checked entry must be added first or it would never show.
        states.addState(new int[]{android.R.attr.state_checked}, checked);
        states.addState(StateSet.WILD_CARD, ContextCompat.getDrawable(context, uncheckedRes));
        return states;
    }

    /**
     * Background of one half of a two-button bar: outlined in the selection colour when checked,
     * in light gray otherwise; the left half rounds its left corners, the right half its right ones.
     */
    public StateListDrawable getBarButtonBackgroundStates(Context context, boolean left) {
        // Six dp in pixels: at density 2.0 the radius is 12 px, and at 3.0 it is 18 px.
        float radius = 6 * context.getResources().getDisplayMetrics().density;
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // The left half therefore rounds its top-left and bottom-left corners, and the right half
        // its top-right and bottom-right ones.
        float[] corners = left
                ? new float[]{radius, radius, 0, 0, 0, 0, radius, radius}
                : new float[]{0, 0, radius, radius, radius, radius, 0, 0};
        // One dp rounded to whole pixels: density 1.5 gives 2 px and density 0.75 gives 1 px. The
        // checked border is twice that, 4 px and 2 px.
        int stroke = Math.round(context.getResources().getDisplayMetrics().density);
        GradientDrawable checked = new GradientDrawable();
        checked.setColor(Color.WHITE);
        checked.setCornerRadii(corners);
        // The checked half swaps the gray border for a border twice as thick in the selection
        // colour.
        checked.setStroke(stroke * 2, getSelectionColorOrDefault(context));
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);
        normal.setCornerRadii(corners);
        normal.setStroke(stroke, ContextCompat.getColor(context, AppResources.color.grab_text_light_gray));
        // The same order rule as in checkStates: the checked entry goes before the wildcard.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_checked}, checked);
        states.addState(StateSet.WILD_CARD, normal);
        return states;
    }

    /** Text colour of a radio or bar button: checkedColor when checked, normalColor otherwise. */
    public static ColorStateList getRadioButtonTextColorWithStates(int checkedColor, int normalColor) {
        // ColorStateList also takes the first matching state set. The empty WILD_CARD set catches
        // everything, so a checked button gets checkedColor and every other state gets
        // normalColor. The method is static because it reads no colour field.
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, StateSet.WILD_CARD},
                new int[]{checkedColor, normalColor});
    }
}
