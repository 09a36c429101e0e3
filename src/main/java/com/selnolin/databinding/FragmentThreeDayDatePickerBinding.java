/*
 * Typed holder for the three-day date picker layout, exposing an icon and three included
 * day-button bindings. Three SelectableItem<PickerDateUIModel> listener fields are protected and
 * are set only through the abstract setters. The concrete binding implements those setters by
 * storing the value, marking it dirty and scheduling a rebind that hands it to the matching
 * button. Static inflate and bind factories load or bind R.layout.fragment_three_day_date_picker,
 * using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.model.SelectableItem;

import com.selnolin.R;
import com.selnolin.flights.list.ThreeDayDatePickerFragment;

public abstract class FragmentThreeDayDatePickerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dayDatePickerIcon;

    /**
     * Each day button is the binding of an included layout rather than a plain view, so its own
     * variables and pending state belong to that child binding.
     */
    @NonNull
    public final ButtonDayDatePickerBinding centerDayButton;

    @NonNull
    public final ButtonDayDatePickerBinding leftDayButton;

    @NonNull
    public final ButtonDayDatePickerBinding rightDayButton;

    /**
     * Read by the concrete executeBindings on each pass; subclasses assign these only inside the
     * setters, which keeps the dirty bits in step.
     */
    protected SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> leftDayListener;

    protected SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> rightDayListener;

    protected SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> centerDayListener;

    protected FragmentThreeDayDatePickerBinding(@NonNull Object _bindingComponent,
            @NonNull View _root, int _localFieldCount, @NonNull ImageView dayDatePickerIcon,
            @NonNull ButtonDayDatePickerBinding centerDayButton,
            @NonNull ButtonDayDatePickerBinding leftDayButton,
            @NonNull ButtonDayDatePickerBinding rightDayButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayDatePickerIcon = dayDatePickerIcon;
        this.centerDayButton = centerDayButton;
        this.leftDayButton = leftDayButton;
        this.rightDayButton = rightDayButton;
    }

    /**
     * Casts the result of inflateInternal, so the binding class for the layout must extend this
     * type.
     */
    @NonNull
    public static FragmentThreeDayDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentThreeDayDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentThreeDayDatePickerBinding)inflateInternal(inflater, R.layout.fragment_three_day_date_picker, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentThreeDayDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentThreeDayDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentThreeDayDatePickerBinding)inflateInternal(inflater, R.layout.fragment_three_day_date_picker, null, false, component);
    }

    /**
     * Binds an existing view tree whose root comes from fragment_three_day_date_picker.
     */
    public static FragmentThreeDayDatePickerBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentThreeDayDatePickerBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (FragmentThreeDayDatePickerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_three_day_date_picker);
    }

    /**
     * The implementing setters also notify a BR property and request a rebind, so callers need not
     * trigger binding themselves.
     */
    public abstract void setLeftDayListener(
            @Nullable SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> leftDayListener);

    public abstract void setRightDayListener(
            @Nullable SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> rightDayListener);

    public abstract void setCenterDayListener(
            @Nullable SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> centerDayListener);
}
