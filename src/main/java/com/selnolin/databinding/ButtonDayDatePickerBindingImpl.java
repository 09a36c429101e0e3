/*
 * Binds one selectable day item to a card that shows a relative day label, a day number and a
 * month, plus a marker view that is visible only while the item is selected. setDayDateProvider
 * (or setVariable with BR.item) stores the item and raises dirty bit 0x1, and invalidateAll raises
 * bit 0x2; each then schedules a rebind. executeBindings takes and clears the flags under the
 * object's lock, reads the item outside the lock, and writes the views when either bit was set.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.model.SelectableItem;

import com.selnolin.flights.list.ThreeDayDatePickerFragment;
import com.selnolin.BR;

public class ButtonDayDatePickerBindingImpl extends ButtonDayDatePickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final View mboundView0;

    public ButtonDayDatePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots. Because sViewsWithIds is null, no slot is filled by a view
        // id lookup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonDayDatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (CardView) bindings[0]
            );
        // Tags used only for mapping are cleared once each view is held. setRootTag then tags the
        // root with this binding so the binding can be looked up from the view.
        this.dayOfWeekText.setTag(null);
        this.dayOfMonthText.setTag(null);
        this.mboundView0 = (View) bindings[4];
        this.mboundView0.setTag(null);
        this.monthText.setTag(null);
        this.dayCard.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x2. The first executeBindings then writes
        // every view even if no item is ever set, which leaves the texts empty and the marker
        // hidden.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. A value that is not a SelectableItem throws ClassCastException
        // here; any other id returns false and stores nothing.
        if (BR.item == variableId) {
            setDayDateProvider((SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDayDateProvider(@Nullable SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> DayDateProvider) {
        // The field is written before the locked flag update, so a rebind that sees bit 0x1
        // through the same lock also sees the new item.
        this.mDayDateProvider = DayDateProvider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step. A setter that runs after this raises a
            // fresh flag and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThreeDayDatePickerFragment.PickerDateUIModel dayDateProviderData = null;
        boolean dayDateProviderSelected = false;
        SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> DayDateProvider = mDayDateProvider;
        java.lang.String dayDateProviderDataDay = null;
        java.lang.String dayDateProviderDataMonth = null;
        java.lang.String dayDateProviderDataDayRelative = null;

        // 0x3 covers both the item bit and the invalidateAll bit, so flags of 0x1 or 0x2 both pass
        // and 0x0 skips the reads.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the data null and selected false. A non-null item with null
                // data still carries its selection state.
                if (DayDateProvider != null) {
                    // read dayDateProvider.getData()
                    dayDateProviderData = DayDateProvider.getData();
                    // read dayDateProvider.isSelected()
                    dayDateProviderSelected = DayDateProvider.isSelected();
                }


                if (dayDateProviderData != null) {
                    // read dayDateProvider.data.day
                    dayDateProviderDataDay = dayDateProviderData.getDay();
                    // read dayDateProvider.data.month
                    dayDateProviderDataMonth = dayDateProviderData.getMonth();
                    // read dayDateProvider.data.dayRelative
                    dayDateProviderDataDayRelative = dayDateProviderData.getDayRelative();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.dayOfWeekText, dayDateProviderDataDayRelative);
            TextViewBindingAdapter.setText(this.dayOfMonthText, dayDateProviderDataDay);
            // Example: a selected item whose data has day "12" sets dayOfMonthText to "12", makes
            // mboundView0 VISIBLE and marks dayCard selected. An unselected item gives GONE, so
            // the marker takes no layout space.
            this.mboundView0.setVisibility(dayDateProviderSelected ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.monthText, dayDateProviderDataMonth);
            this.dayCard.setSelected(dayDateProviderSelected);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
