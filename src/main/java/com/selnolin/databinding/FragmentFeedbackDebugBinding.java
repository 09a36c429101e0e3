/*
 * Gives typed access to the coordinator, app bar, collapsing toolbar, toolbar, nested scroll view
 * and eight LoadingButtonView buttons of the fragment_feedback_debug layout, and holds the
 * FeedbackDebugViewModel that those buttons act on. The static factories inflate or bind that
 * layout in the same way as the other bindings, filling in DataBindingUtil's default component
 * where none is given. The subclass stores the view model through the abstract setter, and
 * getViewModel reads it back from the shared protected field. Views come in through the protected
 * constructor in a fixed positional order.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.dalrator.debugging.FeedbackDebugViewModel;
import com.selnolin.generic.view.LoadingButtonView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selnolin.R;

@SuppressWarnings("unchecked")
public abstract class FragmentFeedbackDebugBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LoadingButtonView eighthButton;

  @NonNull
  public final LoadingButtonView fifthButton;

  @NonNull
  public final LoadingButtonView firstButton;

  @NonNull
  public final LoadingButtonView fourthButton;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final LoadingButtonView secondButton;

  @NonNull
  public final LoadingButtonView seventhButton;

  @NonNull
  public final LoadingButtonView sixthButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LoadingButtonView thirdButton;

  /**
   * Stays null until setViewModel runs, and getViewModel returns it as it is, so callers must
   * handle null.
   */
  protected FeedbackDebugViewModel viewModel;

  /**
   * Arguments are positional, in the order appBar, first, second and third button,
   * collapsingToolbar, fourth and fifth button, coordinator, nestedScroll, toolbar, then the
   * sixth, seventh and eighth buttons. A subclass that swaps two of the same type, for example two
   * buttons, compiles but binds the wrong view.
   */
  protected FragmentFeedbackDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LoadingButtonView firstButton, LoadingButtonView secondButton,
      LoadingButtonView thirdButton, CollapsingToolbarLayout collapsingToolbar,
      LoadingButtonView fourthButton, LoadingButtonView fifthButton, CoordinatorLayout coordinator,
      NestedScrollView nestedScroll, Toolbar toolbar, LoadingButtonView sixthButton,
      LoadingButtonView seventhButton, LoadingButtonView eighthButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.collapsingToolbar = collapsingToolbar;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.coordinator = coordinator;
    this.nestedScroll = nestedScroll;
    this.toolbar = toolbar;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
  }

  /**
   * The implementation must write the protected viewModel field, because getViewModel and the
   * click handling read only that field.
   */
  public abstract void setViewModel(
      @Nullable FeedbackDebugViewModel viewModel);

  @Nullable
  public FeedbackDebugViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentFeedbackDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the fragment_feedback_debug layout id to inflateInternal together with the caller's
    // parent, attach flag and component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback_debug, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback_debug, null, false, component);
  }

  public static FragmentFeedbackDebugBinding bind(@NonNull View view) {
    return bindInternal(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackDebugBinding bindInternal(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated and casts the result, so the view should be the root
    // of a fragment_feedback_debug layout.
    return (FragmentFeedbackDebugBinding) ViewDataBinding.bind(component, view, R.layout.fragment_feedback_debug);
  }
}
