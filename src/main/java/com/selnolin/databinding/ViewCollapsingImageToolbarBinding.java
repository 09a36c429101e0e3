/*
 * Abstract data-binding base for the collapsing image toolbar layout. It exposes five views and
 * two variables, image and title, whose setters the implementation provides so it can flag them
 * dirty and rebind. The static inflate and bind methods go through ViewDataBinding for this layout
 * id, and the overloads without a component use DataBindingUtil's default one.
 */
package com.selnolin.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selnolin.R;

public abstract class ViewCollapsingImageToolbarBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ComposeView loyaltyPoints;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives the constructor's titleText argument.
   */
  @NonNull
  public final TextView dummyTitle;

  /**
   * Read back by getImage and, in the implementation, applied to headerImage.
   */
  protected Drawable mImage;

  /**
   * In the implementation, applied to both the collapsing toolbar and dummyTitle.
   */
  protected String mTitle;

  /**
   * Parameter order differs from field order: titleText goes to dummyTitle, imageView to
   * headerImage and composeView to loyaltyPoints. Callers must pass the views positionally in this
   * order.
   */
  protected ViewCollapsingImageToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CollapsingToolbarLayout collapsingToolbar, TextView titleText,
      ImageView imageView, ComposeView composeView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.dummyTitle = titleText;
    this.headerImage = imageView;
    this.loyaltyPoints = composeView;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the drawable and schedule a rebind; views update on the next pass.
   */
  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ViewCollapsingImageToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCollapsingImageToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_collapsing_image_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCollapsingImageToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCollapsingImageToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_collapsing_image_toolbar, null, false, component);
  }

  /**
   * The view must be the root of an already inflated view_collapsing_image_toolbar.
   */
  public static ViewCollapsingImageToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCollapsingImageToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewCollapsingImageToolbarBinding)ViewDataBinding.bind(component, view, R.layout.view_collapsing_image_toolbar);
  }
}
