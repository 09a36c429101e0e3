/*
 * Concrete binding for the booking summary sheet. mapBindings fills a 37-slot array: slots 18 to
 * 36 come from the id table below, and lower slots hold the views carrying binding tags, which the
 * constructor clears. setSummary and setShowLoading each set a dirty bit and schedule a rebind.
 * executeBindings takes and clears the bits, derives strings from the summary and its product
 * summary, and pushes text, visibility and an accessibility role into the views.
 */
package com.selnolin.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.extensions2.AccessibilityBindingAdapters;
import ui.extensions2.AvailabilityBindingAdaptersKt;
import ui.extensions2.BindingAdapters2;
import text.ParkingLocation;
import app.parking.ParkingExtraSummaryUIModel;
import app.parking.ParkingProductSummaryUIModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.accessibility.AccessibilityRole;
import com.selnolin.dalrator.parking.model.BookingSummaryUIModel;
import com.selnolin.generic.view.LoadingButtonView;

import java.util.List;
import com.selnolin.BR;
import com.selnolin.R;

public class ViewBookingSummarySheetBindingImpl extends ViewBookingSummarySheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bound in slot 0 but not exposed by the base class.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot 14, bound to the discount text; not exposed by the base class.
     */
    @NonNull
    private final TextView statusText;
    /**
     * Bit 0x1 means summary changed, 0x2 means showLoading changed, and 0x4 means full
     * invalidation. Masks combine them; for example, 0x5 tests summary or full.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed at fixed slots. For
        // example, R.id.confirmButton lands in slot 35 and is passed as confirmButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerContent, 18);
        // Slot 19 is later passed as the base class's titleText, so that field holds the view with
        // id subtitleText.
        sViewsWithIds.put(R.id.subtitleText, 19);
        sViewsWithIds.put(R.id.headerRow, 20);
        sViewsWithIds.put(R.id.summaryExitDate, 21);
        sViewsWithIds.put(R.id.iconImage, 22);
        sViewsWithIds.put(R.id.bookingCard, 23);
        sViewsWithIds.put(R.id.summaryLabel, 24);
        sViewsWithIds.put(R.id.summaryBarrier, 25);
        sViewsWithIds.put(R.id.summaryTitle, 26);
        sViewsWithIds.put(R.id.composeHeader, 27);
        sViewsWithIds.put(R.id.headerBarrier, 28);
        sViewsWithIds.put(R.id.bottomDivider, 29);
        sViewsWithIds.put(R.id.discountNote, 30);
        sViewsWithIds.put(R.id.footerBarrier, 31);
        // Slot 32, which becomes footerLayout.
        sViewsWithIds.put(R.id.bookingSummarySheetFooterLayout, 32);
        sViewsWithIds.put(R.id.productDiscountCode, 33);
        sViewsWithIds.put(R.id.priceValueBarrier, 34);
        sViewsWithIds.put(R.id.confirmButton, 35);
        sViewsWithIds.put(R.id.composeFooter, 36);
    }

    public ViewBookingSummarySheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 37 is the total slot count; slots 0 to 17 come from tags and 18 to 36 from
        // sViewsWithIds.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 37, sIncludes, sViewsWithIds));
    }

    private ViewBookingSummarySheetBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order here must match the base constructor's parameters: slot 22 becomes iconImage,
        // 8 actionText, 19 titleText, and so on. Slots 0 and 14 are kept private below.
        super(bindingComponent, roots[0], 0, (ImageView) bindings[22], (TextView) bindings[8], (ConstraintLayout) bindings[23], (View) bindings[29], (ScrollView) bindings[2], (ComposeView) bindings[27], (Barrier) bindings[28], (Group) bindings[12], (TextView) bindings[26], (TextView) bindings[13], (TextView) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[11], (LinearLayout) bindings[18], (View) bindings[1], (LoadingButtonView) bindings[35], (Barrier) bindings[25], (Group) bindings[9], (TextView) bindings[24], (TextView) bindings[10], (TextView) bindings[16], (Barrier) bindings[31], (Group) bindings[15], (TextView) bindings[30], (ComposeView) bindings[36], (TextView) bindings[17], (Barrier) bindings[34], (ConstraintLayout) bindings[32], (TextView) bindings[33], (Group) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[21], (LinearLayout) bindings[20], (TextView) bindings[19]);
        // Replaced at once by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Each view that has a binding expression has its tag cleared once it has been mapped.
        this.actionText.setTag(null);
        this.contentScroll.setTag(null);
        this.reservationDateGroup.setTag(null);
        this.reservationDate.setTag(null);
        this.durationText.setTag(null);
        this.departureText.setTag(null);
        this.bookingInfoContainer.setTag(null);
        this.dividerView.setTag(null);
        //noinspection RedundantCast
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        //noinspection RedundantCast
        this.statusText = (TextView) bindings[14];
        this.statusText.setTag(null);
        this.onlineFeeGroup.setTag(null);
        this.onlineFeeText.setTag(null);
        this.onlineTaxesText.setTag(null);
        this.onlineTaxesGroup.setTag(null);
        this.totalPrice.setTag(null);
        this.productSummaryGroup.setTag(null);
        this.productPriceText.setTag(null);
        this.parkingLocationText.setTag(null);
        // Registers the binding on the root views so it can be found from them later.
        setRootTag(roots);
        // Sets 0x4, so the first pass runs every branch, including the accessibility role.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.summary == variableId) {
            setSummary((BookingSummaryUIModel) variable);
        }
        else if (BR.isExpanded == variableId) {
            // Variable id isExpanded is stored as showLoading; this is the only route from
            // setVariable to that field. A non-Boolean value throws ClassCastException.
            setShowLoading((Boolean) variable);
        }
        else {
            // Unknown ids change nothing and return false.
            return false;
        }
        return true;
    }

    @Override
    public void setShowLoading(@Nullable Boolean showLoading) {
        // The field is written before the bit is set, so the pass triggered by this bit sees the
        // new value.
        this.mShowLoading = showLoading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isExpanded);
        // requestRebind schedules executeBindings; it does not run it synchronously.
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable BookingSummaryUIModel Summary) {
        // Same order as setShowLoading: the field first, then the bit 0x1 under the lock.
        this.mSummary = Summary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are read and cleared in one locked step. A setter that runs during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        BookingSummaryUIModel summary = mSummary;
        // Each field is read once, so the whole pass uses one consistent pair of values.
        Boolean showLoading = mShowLoading;
        String total = null;
        String reservationDateText = null;
        String discountText = null;
        ParkingProductSummaryUIModel productSummary = null;
        String onlineTaxes = null;
        List<ParkingExtraSummaryUIModel> extraCharges = null;
        String onlineFee = null;
        String productPrice = null;
        ParkingLocation parkingLocation = null;
        String durationLabel = null;
        String departureLabel = null;

        // Runs when summary changed or on a full invalidation. With a null summary, every derived
        // value stays null, but the two labels are still formatted, with null arguments.
        if ((dirtyFlags & 0x5L) != 0) {
            if (summary != null) {
                total = summary.getTotalPrice();
                // reservationDateText holds the discount promo code; it drives both
                // reservationDateGroup and the reservationDate text.
                reservationDateText = summary.getDiscountPromoCode();
                discountText = summary.getDiscount();
                productSummary = summary.getProductSummary();
                // onlineTaxes holds the original total price, not a tax figure.
                onlineTaxes = summary.getOriginalTotalPrice();
                extraCharges = summary.getExtras();
                // onlineFee holds the online savings value.
                onlineFee = summary.getOnlineSavings();
            }

            String productDate = null;
            String productExpiry = null;
            if (productSummary != null) {
                productPrice = productSummary.getPrice();
                // getName returns a ParkingLocation, which setTextResource applies below rather
                // than plain text.
                parkingLocation = productSummary.getName();
                productDate = productSummary.getEntryDateTime();
                productExpiry = productSummary.getExitDateTime();
            }

            // Both labels are formatted from string resources, with the entry and exit times as
            // arguments.
            durationLabel = durationText.getResources().getString(R.string.booking_summary_entry, productDate);
            departureLabel = departureText.getResources().getString(R.string.booking_summary_exit, productExpiry);
        }
        // the accessibility role is set only on a full invalidation
        if ((dirtyFlags & 0x4L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityRole(this.actionText, AccessibilityRole.Button);
        }
        // Runs when showLoading changed or on a full invalidation. For example, setSummary then
        // setShowLoading before a pass leaves 0x3, so both the 0x5 and 0x6 branches run and the
        // 0x4 role branch does not.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters2.setShown(this.contentScroll, showLoading, null);
            BindingAdapters2.setShown(this.dividerView, showLoading, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The group's visibility and the date text both come from the promo code value.
            BindingAdapters2.hideIfBlank(this.reservationDateGroup, reservationDateText, null);
            TextViewBindingAdapter.setText(this.reservationDate, reservationDateText);
            TextViewBindingAdapter.setText(this.durationText, durationLabel);
            TextViewBindingAdapter.setText(this.departureText, departureLabel);
            BindingAdapters2.hideIfNull(this.bookingInfoContainer, extraCharges, null);
            // statusText gets both its text and its visibility from the discount string.
            TextViewBindingAdapter.setText(this.statusText, discountText);
            BindingAdapters2.hideIfBlank(this.statusText, discountText, null);
            BindingAdapters2.hideIfBlank(this.onlineFeeGroup, onlineFee, null);
            TextViewBindingAdapter.setText(this.onlineFeeText, onlineFee);
            TextViewBindingAdapter.setText(this.onlineTaxesText, onlineTaxes);
            // The taxes group follows the original total price, the same value shown in
            // onlineTaxesText.
            BindingAdapters2.hideIfNull(this.onlineTaxesGroup, onlineTaxes, null);
            TextViewBindingAdapter.setText(this.totalPrice, total);
            // Visibility depends on the whole product summary object, not on any single field of
            // it.
            BindingAdapters2.hideIfNull(this.productSummaryGroup, productSummary, null);
            TextViewBindingAdapter.setText(this.productPriceText, productPrice);
            // Unlike the other texts, the location goes through a custom adapter that takes the
            // ParkingLocation object.
            AvailabilityBindingAdaptersKt.setTextResource(this.parkingLocationText, parkingLocation);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True while any bit is set, including right after construction.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 alone satisfies the 0x5, 0x4 and 0x6 masks, so the next
            // pass refreshes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
