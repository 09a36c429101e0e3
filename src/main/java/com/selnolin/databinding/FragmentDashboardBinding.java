/*
 * Declares the typed view handle for fragment_dashboard. It holds fourteen public view fields, a
 * bindable DashboardViewModel slot with an abstract setter and a plain getter, and static
 * factories that inflate or bind the layout. Constructor parameters are matched to fields purely
 * by position, and several field names differ from their parameter names. Because several
 * parameters share a type, a reordered subclass call would still compile. Every factory ends in
 * inflateInternal or bind with fragment_dashboard.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.selnolin.R;
import com.selnolin.dalrator.dashboard.DashboardViewModel;
import com.selnolin.generic.view.CLTCurveLayout;
import com.selnolin.generic.view.PagerIndicatorView;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
  /**
   * Receives the epoxyRecyclerView parameter, while alertList receives the other one; both are
   * EpoxyRecyclerView, so only argument order tells them apart.
   */
  @NonNull
  public final EpoxyRecyclerView tileList;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final PagerIndicatorView bookmarkIndicator;

  @NonNull
  public final ViewPager2 bookmarkPager;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final CLTCurveLayout curveLayout;

  /**
   * greetingContainer and offerList are both ComposeView, assigned from firstComposeView and
   * secondComposeView respectively.
   */
  @NonNull
  public final ComposeView greetingContainer;

  /**
   * content takes secondLinearLayout while firstLinearLayout keeps its own name; both are
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView headerTitle;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ComposeView offerList;

  @NonNull
  public final NestedScrollView rootContainer;

  @NonNull
  public final TextView search;

  @NonNull
  public final EpoxyRecyclerView alertList;

  @Bindable
  protected DashboardViewModel viewModel;

  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EpoxyRecyclerView epoxyRecyclerView, LinearLayout firstLinearLayout,
      PagerIndicatorView pagerIndicator, ViewPager2 viewPager, ConstraintLayout constraintLayout,
      CLTCurveLayout curveLayout, ComposeView firstComposeView, LinearLayout secondLinearLayout,
      ImageView imageView, LottieAnimationView lottieAnimationView, ComposeView secondComposeView,
      NestedScrollView scrollView, TextView textView, EpoxyRecyclerView secondEpoxyRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tileList = epoxyRecyclerView;
    this.firstLinearLayout = firstLinearLayout;
    this.bookmarkIndicator = pagerIndicator;
    this.bookmarkPager = viewPager;
    this.headerContainer = constraintLayout;
    this.curveLayout = curveLayout;
    this.greetingContainer = firstComposeView;
    this.content = secondLinearLayout;
    this.headerTitle = imageView;
    this.lottieView = lottieAnimationView;
    this.offerList = secondComposeView;
    this.rootContainer = scrollView;
    this.search = textView;
    this.alertList = secondEpoxyRecyclerView;
  }

  /**
   * Implemented by the subclass; setVariable with BR.viewModel also routes here.
   */
  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

  @Nullable
  public DashboardViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules for the given parent.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding found for fragment_dashboard to this type.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
