/*
 * Gives typed access to the title, body and image views of the item_alert layout and holds the two
 * values bound into it: an AlertUIModel and a no-argument click callback. Instances are created
 * through inflate or bind. The overloads without a component supply DataBindingUtil's default
 * component and delegate to the deprecated ones, which pass R.layout.item_alert to
 * ViewDataBinding.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.alert.model.AlertUIModel;
import kotlin.jvm.functions.Function0;
import com.selnolin.R;

public abstract class ItemAlertBinding extends ViewDataBinding {

    public final TextView alertBody;

    public final ImageView alertImage;

    public final TextView alertTitle;

    /**
     * Assigned by the subclass from the item variable. It may be null, in which case the views are
     * bound with null text and a null image URL.
     */
    protected AlertUIModel alertItem;

    /**
     * Invoked on each click of the root view. While it is null, clicks do nothing.
     */
    protected Function0 clickAction;

    protected ItemAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alertBody, ImageView alertImage, TextView alertTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBody = alertBody;
        this.alertImage = alertImage;
        this.alertTitle = alertTitle;
    }

    public static ItemAlertBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean isAttachedToRoot) {
        return inflate(inflater, viewGroup, isAttachedToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlertBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean isAttachedToRoot, Object component) {
        return (ItemAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_alert, viewGroup, isAttachedToRoot, component);
    }

    public static ItemAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlertBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the returned root stays detached.
        return (ItemAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_alert, null, false, component);
    }

    public static ItemAlertBinding bind(View view) {
        return bindDeprecated(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlertBinding bindDeprecated(View view, Object component) {
        return (ItemAlertBinding) ViewDataBinding.bind(component, view, R.layout.item_alert);
    }
}
