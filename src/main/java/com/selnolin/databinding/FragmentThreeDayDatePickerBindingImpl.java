/*
 * Concrete binding for the three-day date picker: it wires three included button_day_date_picker
 * bindings inside a root LinearLayout and passes each of the three listeners to one button as its
 * day/date provider. Setters and child changes set bits in dirtyFlags. executeBindings takes those
 * bits under the lock, updates the providers whose masks match, then runs each child's pending
 * bindings so a new provider reaches its button in the same pass. The lifecycle owner,
 * invalidation and pending checks are all forwarded to the three child bindings.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.model.SelectableItem;

import com.selnolin.BR;
import com.selnolin.R;
import com.selnolin.flights.list.ThreeDayDatePickerFragment;

public class FragmentThreeDayDatePickerBindingImpl extends FragmentThreeDayDatePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in total: the LinearLayout in slot 0 includes the day-button layout three
        // times, into slots 1, 2 and 3, and the icon found by id goes to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"button_day_date_picker", "button_day_date_picker", "button_day_date_picker"},new int[]{1, 2, 3}, new int[]{R.layout.button_day_date_picker, R.layout.button_day_date_picker, R.layout.button_day_date_picker});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayDatePickerIcon, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Bits 0x1, 0x2 and 0x4 mean the left, right or centre child binding changed; 0x8, 0x10 and
     * 0x20 mean the left, right or centre listener was set; 0x40 means a full invalidation.
     */
    private long dirtyFlags = -1L;

    public FragmentThreeDayDatePickerBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentThreeDayDatePickerBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slot order differs from field order: centre is slot 2, left is slot 3 and right is slot
        // 1, following the constructor's parameter order of icon, centre, left, right.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[4]
                , (com.selnolin.databinding.ButtonDayDatePickerBinding) bindings[2]
                , (com.selnolin.databinding.ButtonDayDatePickerBinding) bindings[3]
                , (com.selnolin.databinding.ButtonDayDatePickerBinding) bindings[1]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches each included binding to this one, so a rebind requested by a child is routed
        // through this binding.
        setContainedBinding(this.centerDayButton);
        setContainedBinding(this.leftDayButton);
        setContainedBinding(this.rightDayButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 are the left, right and centre buttons. None of their bits 0x1 to 0x4
        // appear in the executeBindings masks, so a child change only marks this binding pending,
        // while executeBindingsOn runs the child's own pass.
        switch (mLocalFieldId) {
            case 0 :
                return onChangeLeftDayButton((com.selnolin.databinding.ButtonDayDatePickerBinding) object, fieldId);
            case 1 :
                return onChangeRightDayButton((com.selnolin.databinding.ButtonDayDatePickerBinding) object, fieldId);
            case 2 :
                return onChangeCenterDayButton((com.selnolin.databinding.ButtonDayDatePickerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeftDayButton(com.selnolin.databinding.ButtonDayDatePickerBinding LeftDayButton, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRightDayButton(com.selnolin.databinding.ButtonDayDatePickerBinding RightDayButton, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCenterDayButton(com.selnolin.databinding.ButtonDayDatePickerBinding CenterDayButton, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to all three children, so lifecycle-aware bindings inside them use
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.rightDayButton.setLifecycleOwner(lifecycleOwner);
        this.centerDayButton.setLifecycleOwner(lifecycleOwner);
        this.leftDayButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.tomorrowListener sets the left listener, BR.yesterdayListener the right and
        // BR.todayListener the centre; notifyPropertyChanged in each setter uses the same ids.
        if (BR.tomorrowListener == variableId) {
            setLeftDayListener((SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel>) variable);
        }
        else if (BR.yesterdayListener == variableId) {
            setRightDayListener((SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel>) variable);
        }
        else if (BR.todayListener == variableId) {
            setCenterDayListener((SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftDayListener(@Nullable SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> LeftDayListener) {
        // Stored before the 0x8 bit is set so the scheduled pass reads it; mask 0x48 then sends it
        // to leftDayButton.
        this.leftDayListener = LeftDayListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.tomorrowListener);
        super.requestRebind();
    }
    @Override
    public void setRightDayListener(@Nullable SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> RightDayListener) {
        this.rightDayListener = RightDayListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.yesterdayListener);
        super.requestRebind();
    }
    @Override
    public void setCenterDayListener(@Nullable SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> CenterDayListener) {
        this.centerDayListener = CenterDayListener;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.todayListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> leftDayListener = this.leftDayListener;
        SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> rightDayListener = this.rightDayListener;
        SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> centerDayListener = this.centerDayListener;

        if ((dirtyFlags & 0x60L) != 0) {
            // Mask 0x60 means the centre listener (0x20) or an invalidation (0x40). For example,
            // flags of 0x20 after setCenterDayListener pass here but fail 0x48 and 0x50, so only
            // the centre button is updated.
            this.centerDayButton.setDayDateProvider(centerDayListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.leftDayButton.setDayDateProvider(leftDayListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.rightDayButton.setDayDateProvider(rightDayListener);
        }
        // Children run after the providers above are set, so each one sees its new provider in
        // this same pass.
        executeBindingsOn(rightDayButton);
        executeBindingsOn(centerDayButton);
        executeBindingsOn(leftDayButton);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 matches all three masks, so the next pass resets every provider; the children
            // are invalidated too, so their own views rebind.
            dirtyFlags = 0x40L;
        }
        this.rightDayButton.invalidateAll();
        this.centerDayButton.invalidateAll();
        this.leftDayButton.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for this binding, even when its own flags
        // are zero.
        if (this.rightDayButton.hasPendingBindings()) {
            return true;
        }
        if (this.centerDayButton.hasPendingBindings()) {
            return true;
        }
        if (this.leftDayButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
