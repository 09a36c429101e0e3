/*
 * View-binding holder for the appbar_collapsable_search layout, built without data binding.
 * inflate inflates the layout into a required parent and then binds the parent, so the parent
 * becomes the root view. bind looks up nine views in a fixed order and either builds the holder or
 * throws an exception naming the first view it could not find. Some constructor parameters are
 * stored under fields with other names, as noted at the constructor.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsanix.dap.ui.generic.SingleSelectableButtonBar;
import com.jalsanix.dap.ui.search.SearchInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selnolin.R;

public final class AppbarCollapsableSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final SingleSelectableButtonBar buttonBar;

  @NonNull
  public final ImageButton searchBarFilterButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final SearchInputView searchInput;

  @NonNull
  public final TextView searchBarFilterTextButton;

  @NonNull
  public final TextView searchBarHeaderText;

  /**
   * closeButton is stored as searchBarFilterButton, subtitleView as searchBarFilterTextButton, and
   * titleView as searchBarHeaderText; the other parameters keep their names.
   */
  private AppbarCollapsableSearchBinding(@NonNull View rootView, @NonNull LinearLayout contentLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageButton closeButton,
      @NonNull Barrier barrier, @NonNull TextView titleView, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView subtitleView, @NonNull SearchInputView searchInput,
      @NonNull SingleSelectableButtonBar buttonBar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonBar = buttonBar;
    this.searchBarFilterButton = closeButton;
    this.contentLayout = contentLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerLayout = headerLayout;
    this.searchInput = searchInput;
    this.searchBarFilterTextButton = subtitleView;
    this.searchBarHeaderText = titleView;
  }

  @NonNull
  public static AppbarCollapsableSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at runtime, so this check fails fast with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the tree to parent, so its views become
    // descendants that bind(parent) can find.
    inflater.inflate(R.layout.appbar_collapsable_search, parent);
    return AppbarCollapsableSearchBinding.bind(parent);
  }

  @NonNull
  public static AppbarCollapsableSearchBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name.
    int id;
    // Any failed lookup breaks past the return to the error path. Lookups follow constructor
    // order, so with several views absent only the first is reported; for example, a missing
    // content layout hides a missing search input.
    missingId: {
      id = R.id.appbarCollapsableSearchContentLayout;
      // A view that exists but has the wrong class fails with a ClassCastException, not the
      // missing-view error.
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.appbarCollapsableSearchCollapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.appbarCollapsableSearchBarrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.appbarCollapsableSearchTitleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.appbarCollapsableSearchSubtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      SearchInputView searchInput = (SearchInputView) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      SingleSelectableButtonBar buttonBar = (SingleSelectableButtonBar) ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new AppbarCollapsableSearchBinding(rootView, contentLayout, collapsingToolbar,
          closeButton, barrier, titleView, headerLayout, subtitleView, searchInput, buttonBar);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // After inflate this is the parent group, not the inflated layout's own root.
    return rootView;
  }
}
