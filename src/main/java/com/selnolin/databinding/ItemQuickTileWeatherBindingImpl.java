/*
 * Renders a weather tile into its layout. Three labels get strings from the tile, and the labels
 * and an image view get a style chosen from the tile's weather status. Setting the tile marks bit
 * 0x1 and requests a rebind. executeBindings takes the mask, reads every value from the tile once,
 * then pushes the values to the views through the text adapter and the weather colour and icon
 * helpers.
 */
package com.selnolin.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.flights.flightdetails.view.FlightDetailsBindings;
import com.jalsanix.dap.core.domain.weather.model.WeatherStatus;

import app.dashboard.DashboardTile;
import com.selnolin.BR;

public class ItemQuickTileWeatherBindingImpl extends ItemQuickTileWeatherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits are 0x1 for a weather tile change and 0x2 for a full rebind. invalidateAll in the
     * constructor replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView1;

    public ItemQuickTileWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five views: 0 root, 1 image, 2 temperature, 3 condition, 4 time, in
        // the order the casts below rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemQuickTileWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.temperatureLabel.setTag(null);
        // The root and the image have no public field, so they are kept here for executeBindings
        // to update.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.conditionLabel.setTag(null);
        this.timeLabel.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing folds a pending item bit into the full-rebind bit.
                // Both bits fall inside the 0x3 mask, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15: weather item
        if (BR.item == variableId) {
            setWeatherItem((DashboardTile.WeatherTile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeatherItem(@Nullable DashboardTile.WeatherTile WeatherItem) {
        this.mWeatherItem = WeatherItem;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every value from the tile.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These stay null when the tile is null, so a null tile sends null text and a null status
        // to every setter below.
        String stringValueWeatherItemDsTime = null;
        String stringValueWeatherItemDsTemperature = null;
        String stringValueWeatherItemDsCondition = null;
        WeatherStatus weatherItemDsStatus = null;
        synchronized(this) {
            // The mask is taken and cleared under the lock, so a concurrent setWeatherItem keeps
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardTile.WeatherTile weatherItem = mWeatherItem;

        // 0x3 matches an item change or a full rebind. The block that applies values uses the same
        // mask, so values are read and applied in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {



                if (weatherItem != null) {
                    weatherItemDsStatus = weatherItem.getType();
                    // The time label gets the tile's city, the temperature label its temperature
                    // and the condition label its unit. The status from getType drives the colours
                    // and the icon.
                    stringValueWeatherItemDsTime = weatherItem.getCity();
                    stringValueWeatherItemDsTemperature = weatherItem.getTemperature();
                    stringValueWeatherItemDsCondition = weatherItem.getUnit();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.temperatureLabel, stringValueWeatherItemDsTemperature);
            // All three labels take their colour from the same status, and the image at index 1
            // takes its icon from it.
            FlightDetailsBindings.setWeatherTextColor(this.temperatureLabel, weatherItemDsStatus);
            FlightDetailsBindings.setWeatherIcon(this.mboundView1, weatherItemDsStatus);
            TextViewBindingAdapter.setText(this.conditionLabel, stringValueWeatherItemDsCondition);
            FlightDetailsBindings.setWeatherTextColor(this.conditionLabel, weatherItemDsStatus);
            TextViewBindingAdapter.setText(this.timeLabel, stringValueWeatherItemDsTime);
            FlightDetailsBindings.setWeatherTextColor(this.timeLabel, weatherItemDsStatus);
        }
    }
}
