/*
 * Exposes the left and right segment TextViews of the view_segmented_control layout. Callers get a
 * binding either from an inflate overload, which builds the views, or from bind, which wraps views
 * already inflated. Overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated overloads that take one. The subclass sets both fields through the
 * protected constructor.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewSegmentedControlBinding extends ViewDataBinding {
  @NonNull
  public final TextView segmentLeft;

  @NonNull
  public final TextView segmentRight;

  /**
   * The parameter names differ from the fields: leftSegment becomes segmentLeft and rightSegment
   * becomes segmentRight.
   */
  protected ViewSegmentedControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftSegment, TextView rightSegment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.segmentLeft = leftSegment;
    this.segmentRight = rightSegment;
  }

  @NonNull
  public static ViewSegmentedControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSegmentedControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the views are
    // added to root.
    return ViewDataBinding.<ViewSegmentedControlBinding>inflateInternal(inflater, com.selnolin.R.layout.view_segmented_control, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSegmentedControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSegmentedControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the result.
    return ViewDataBinding.<ViewSegmentedControlBinding>inflateInternal(inflater, com.selnolin.R.layout.view_segmented_control, null, false, component);
  }

  public static ViewSegmentedControlBinding bind(@NonNull View view) {
    // Wraps an existing tree using the default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSegmentedControlBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Hands the view and the view_segmented_control layout id to ViewDataBinding, then narrows the
    // result.
    return (ViewSegmentedControlBinding)ViewDataBinding.bind(component, view, com.selnolin.R.layout.view_segmented_control);
  }
}
