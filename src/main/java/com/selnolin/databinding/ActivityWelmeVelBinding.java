/*
 * Binds the activity_feature_notifier layout, whose views are exposed as final fields set once by
 * the constructor. The inflate overloads and bind all resolve to that layout id through
 * ViewDataBinding. The overloads that take no component fill in DataBindingUtil's default
 * component. ActivityWelmeVelBindingImpl decides which mapped view goes into each field and
 * applies insets when it rebinds.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import com.selnolin.R;

public abstract class ActivityWelmeVelBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ConstraintLayout contentLayout;

  public final ImageView imageView;

  public final ScrollingPagerIndicator pagerIndicator;

  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  /**
   * rootLayout and contentLayout are both ConstraintLayout, so swapping them still compiles but
   * binds the wrong views. The Impl subclass passes slot 5 as rootLayout and slot 0 as
   * contentLayout.
   */
  protected ActivityWelmeVelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ViewPager viewPager,
      ScrollingPagerIndicator pagerIndicator, Button actionButton, ConstraintLayout contentLayout,
      ImageView imageView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.pagerIndicator = pagerIndicator;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWelmeVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelmeVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_feature_notifier, the same id used by the other inflate overload
    // and by bindWithComponent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feature_notifier, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelmeVelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelmeVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false inflate the tree detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feature_notifier, null, false, component);
  }

  public static ActivityWelmeVelBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelmeVelBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding, which is cast here to this type.
    return (ActivityWelmeVelBinding)ViewDataBinding.bind(component, view, R.layout.activity_feature_notifier);
  }
}
