/*
 * Gives typed access to the title and body TextViews of item_alert_loading and holds an
 * AlertUIModel and a click callback that can be bound into it. The overloads without a component
 * supply DataBindingUtil's default component and delegate to the deprecated ones, which pass
 * R.layout.item_alert_loading to ViewDataBinding and cast the result.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.alert.model.AlertUIModel;
import kotlin.jvm.functions.Function0;
import com.selnolin.R;

public abstract class ItemAlertLoadingBinding extends ViewDataBinding {

    public final TextView alertBody;

    public final TextView alertTitle;

    /**
     * May be null, in which case the subclass binds null text to both views.
     */
    protected AlertUIModel alertItem;

    protected Function0 clickAction;

    /**
     * Both views are assigned once from those the subclass has already located.
     */
    protected ItemAlertLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alertBody, TextView alertTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBody = alertBody;
        this.alertTitle = alertTitle;
    }

    public static ItemAlertLoadingBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean isAttachedToRoot) {
        return inflate(inflater, viewGroup, isAttachedToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlertLoadingBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean isAttachedToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to viewGroup or only takes its
        // layout parameters.
        return (ItemAlertLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_alert_loading, viewGroup, isAttachedToRoot, component);
    }

    public static ItemAlertLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlertLoadingBinding inflate(LayoutInflater inflater, Object component) {
        // Without a parent, the root is returned detached.
        return (ItemAlertLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_alert_loading, null, false, component);
    }

    public static ItemAlertLoadingBinding bind(View view) {
        return bindDeprecated(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAlertLoadingBinding bindDeprecated(View view, Object component) {
        return (ItemAlertLoadingBinding) ViewDataBinding.bind(component, view, R.layout.item_alert_loading);
    }
}
