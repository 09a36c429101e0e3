/*
 * Declares the binding for the view_wait_time_tile layout: one public LinearLayout, plus a
 * protected WaitTime model that subclasses set through the abstract setModel. The static inflate
 * and bind methods all route to ViewDataBinding with this layout id, using the default component
 * when none is given.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import waittime.WaitTime;
import com.selnolin.R;

public abstract class ViewWaitTimeTileBinding extends ViewDataBinding {
    /**
     * The subclass reads this during executeBindings. It stays null until setModel runs, and a
     * null model binds null text and a null range limit.
     */
    protected WaitTime model;
    public final LinearLayout tileLayout;

    @Deprecated
    public static ViewWaitTimeTileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ViewWaitTimeTileBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_wait_time_tile, viewGroup, z, obj);
    }

    @Deprecated
    public static ViewWaitTimeTileBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ViewWaitTimeTileBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_wait_time_tile, null, false, obj);
    }

    public static ViewWaitTimeTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ViewWaitTimeTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only the root tile layout is passed up here; the subclass keeps the other views itself.
     */
    protected ViewWaitTimeTileBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.tileLayout = linearLayout;
    }

    @Deprecated
    public static ViewWaitTimeTileBinding bindWithComponent(View view, Object obj) {
        return (ViewWaitTimeTileBinding) ViewDataBinding.bind(obj, view, R.layout.view_wait_time_tile);
    }

    public static ViewWaitTimeTileBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations must store the model and schedule a rebind so that the tile's views follow
     * it.
     */
    public abstract void setModel(WaitTime waitTime);
}
