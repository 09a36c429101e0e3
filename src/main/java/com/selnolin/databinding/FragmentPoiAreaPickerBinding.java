/*
 * Gives typed references to six views of the fragment_poi_area_picker layout: a scroll view, three
 * linear layouts, a title text and an image. The static inflate and bind overloads without a
 * component look up DataBindingUtil's default component. They forward to the ones that pass
 * R.layout.fragment_poi_area_picker to ViewDataBinding. A concrete subclass fills the final fields
 * once through the protected constructor.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;

public abstract class FragmentPoiAreaPickerBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to keep for this binding.
   */
  protected FragmentPoiAreaPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout linearLayout,
      LinearLayout contentLayout, ImageView imageView, LinearLayout footerLayout,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.linearLayout = linearLayout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentPoiAreaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout params and the caller adds the view.
    return FragmentPoiAreaPickerBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoiAreaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_poi_area_picker and returns ViewDataBinding's binding for it as
    // this type.
    return ViewDataBinding.<FragmentPoiAreaPickerBinding>inflateInternal(inflater, R.layout.fragment_poi_area_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiAreaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentPoiAreaPickerBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoiAreaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and must be added by the caller.
    return ViewDataBinding.<FragmentPoiAreaPickerBinding>inflateInternal(inflater, R.layout.fragment_poi_area_picker, null, false, component);
  }

  public static FragmentPoiAreaPickerBinding bind(@NonNull View view) {
    return FragmentPoiAreaPickerBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPoiAreaPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of a fragment_poi_area_picker tree.
    return (FragmentPoiAreaPickerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_poi_area_picker);
  }
}
