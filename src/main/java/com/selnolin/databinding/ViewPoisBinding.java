/*
 * Exposes the views of the view_pois layout along with two inputs, a UIState and a Collection
 * named pois, which the subclass turns into view updates. The getters return the values last
 * stored by the abstract setters. The subclass implements those setters to store the value and
 * schedule a rebind. Instances come from inflate, which creates the tree, or from bind, which
 * wraps an existing one. Overloads without a component use DataBindingUtil's default component.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolin.generic.view.ListLoadingErrorView;
import com.jalsanix.dap.ui.databinding.LayoutPoisErrorBinding;
import com.jalsanix.utility.utils.android.mvvm.model.UIState;

import java.util.Collection;

public abstract class ViewPoisBinding extends ViewDataBinding {
  @NonNull
  public final ListLoadingErrorView loadingErrorView;

  /**
   * Binding object for the error sub-layout. The subclass passes null here when that view is
   * missing.
   */
  @NonNull
  public final LayoutPoisErrorBinding poisErrorState;

  @NonNull
  public final FrameLayout poisContainer;

  @NonNull
  public final RecyclerView poisList;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Holds the value from setUiState. It is read when the subclass runs its binding pass, not
   * written to views at once.
   */
  protected UIState uiState;

  /**
   * A raw Collection with no element type. The subclass passes it unchanged to adapter calls.
   */
  protected Collection pois;

  protected ViewPoisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListLoadingErrorView loadingErrorView, LayoutPoisErrorBinding poisErrorState,
      FrameLayout poisContainer, RecyclerView poisList, ProgressBar loadingProgress) {
    // The two inputs are not set here and stay null until their setters run.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingErrorView = loadingErrorView;
    this.poisErrorState = poisErrorState;
    this.poisContainer = poisContainer;
    this.poisList = poisList;
    this.loadingProgress = loadingProgress;
  }

  @Nullable
  public UIState getUiState() {
    return uiState;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and requests a rebind.
   * Null is accepted.
   */
  public abstract void setUiState(@Nullable UIState uiState);

  @Nullable
  public Collection getPois() {
    return pois;
  }

  /**
   * Implemented by the subclass in the same way as setUiState, using its own dirty bit.
   */
  public abstract void setPois(@Nullable Collection pois);

  @NonNull
  public static ViewPoisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPoisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives layout parameters. With true, the new tree is added
    // to root.
    return ViewDataBinding.<ViewPoisBinding>inflateInternal(inflater, com.selnolin.R.layout.view_pois, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPoisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPoisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ViewPoisBinding>inflateInternal(inflater, com.selnolin.R.layout.view_pois, null, false, component);
  }

  public static ViewPoisBinding bind(@NonNull View view) {
    // Wraps an existing tree using the default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPoisBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Passes the view_pois layout id and the view to ViewDataBinding and narrows the result.
    return (ViewPoisBinding)ViewDataBinding.bind(component, view, com.selnolin.R.layout.view_pois);
  }
}
