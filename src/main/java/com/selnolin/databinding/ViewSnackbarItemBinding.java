/*
 * Declares the binding for the view_snackbar_item layout and exposes its icon and two text views
 * as public fields. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and both bind paths go through ViewDataBinding.bind, so the data binding runtime
 * creates the concrete subclass. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;

public abstract class ViewSnackbarItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView body;
    public final TextView callToAction;

    @Deprecated
    public static ViewSnackbarItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z decides whether the inflated root is attached to viewGroup. The result is cast, so
        // this layout id must map to this binding type or a ClassCastException follows.
        return (ViewSnackbarItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_snackbar_item, viewGroup, z, obj);
    }

    @Deprecated
    public static ViewSnackbarItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent and no attach, layout params that a parent would supply are not applied
        // to the inflated root.
        return (ViewSnackbarItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_snackbar_item, null, false, obj);
    }

    public static ViewSnackbarItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSnackbarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Arguments come text views first (body, then callToAction), with the icon last, which is not
     * the field declaration order, so subclasses must pass them in this order.
     */
    protected ViewSnackbarItemBinding(Object obj, View view, int i, TextView messageText, TextView actionText, ImageView icon) {
        super(obj, view, i);
        this.body = messageText;
        this.callToAction = actionText;
        this.icon = icon;
    }

    @Deprecated
    public static ViewSnackbarItemBinding bindWithComponent(View view, Object obj) {
        return (ViewSnackbarItemBinding) ViewDataBinding.bind(obj, view, R.layout.view_snackbar_item);
    }

    public static ViewSnackbarItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
