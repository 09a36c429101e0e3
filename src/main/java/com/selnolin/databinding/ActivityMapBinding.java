/*
 * Binds the activity_map layout, whose single exposed view is a FragmentContainerView. The
 * convenience overloads of inflate and bind fetch DataBindingUtil's default component and forward
 * to the deprecated overloads that take one. Those overloads use ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_map. Rebinding behaviour comes from
 * ActivityMapBindingImpl.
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

public abstract class ActivityMapBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from slot 0 of the mapped views, the root.
   */
  public final FragmentContainerView fragmentContainer;

  protected ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attachment, so the caller places the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_map, null, false, component);
  }

  public static ActivityMapBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMapBinding)ViewDataBinding.bind(component, view, R.layout.activity_map);
  }
}
