/*
 * Gives typed access to the three views of the fragment_time_picker layout, a TimePicker and two
 * MaterialButtons, and creates instances either by inflating that layout or by binding an existing
 * view. The three-argument and one-argument inflate overloads and bind fill in DataBindingUtil's
 * default component. They then delegate to the deprecated overloads, which hand
 * R.layout.fragment_time_picker to ViewDataBinding and cast the result to this type.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selnolin.R;

public abstract class FragmentTimePickerBinding extends ViewDataBinding {

    public final MaterialButton cancelButton;

    public final MaterialButton confirmButton;

    public final TimePicker timePicker;

    /**
     * Subclasses pass in the views they have already located in the layout. The fields are final,
     * so each reference stays fixed for the lifetime of the binding.
     */
    protected FragmentTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancelButton, MaterialButton confirmButton, TimePicker timePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.timePicker = timePicker;
    }

    public static FragmentTimePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTimePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentTimePickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_time_picker, root, attachToRoot, component);
    }

    public static FragmentTimePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTimePickerBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and attachToRoot false, the root is returned detached, and the caller
        // must add getRoot() to a view hierarchy itself.
        return (FragmentTimePickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_time_picker, null, false, component);
    }

    public static FragmentTimePickerBinding bind(View view) {
        return bindDeprecated(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTimePickerBinding bindDeprecated(View view, Object component) {
        return (FragmentTimePickerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_time_picker);
    }
}
