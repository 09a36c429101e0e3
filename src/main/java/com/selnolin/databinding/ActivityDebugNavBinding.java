/*
 * Binds the activity_debug_nav layout, which exposes a single FragmentContainerView. The inflate
 * overloads that take no component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which inflate R.layout.activity_debug_nav through
 * ViewDataBinding.inflateInternal. bind forwards the same way to bindWithComponent. Callers hold
 * this abstract type, and ActivityDebugNavBindingImpl supplies the rebinding behaviour.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.selnolin.R;

public abstract class ActivityDebugNavBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the Impl subclass passes slot 0 of its mapped views, the root.
   */
  public final FragmentContainerView fragmentContainer;

  protected ActivityDebugNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityDebugNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug_nav, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebugNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDebugNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the tree detached, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug_nav, null, false, component);
  }

  public static ActivityDebugNavBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugNavBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding, which is cast to this type here.
    return (ActivityDebugNavBinding)ViewDataBinding.bind(component, view, R.layout.activity_debug_nav);
  }
}
