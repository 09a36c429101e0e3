/*
 * Wraps an app version section view with typed references to its label and value texts. The
 * one-argument inflate delegates with no parent. The three-argument inflate creates a standalone
 * root, optionally adds it to parent, and passes it to bind. bind checks both children and then
 * casts the root to the section type.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalsanix.dap.ui.genericcontent.AppVersionSectionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAppVersionBinding implements ViewBinding {
  /**
   * Held as the section type so getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final AppVersionSectionView rootSection;

  @NonNull
  public final TextView appVersionLabel;

  @NonNull
  public final TextView appVersionValue;

  private ViewAppVersionBinding(@NonNull AppVersionSectionView rootSection,
      @NonNull TextView appVersionLabel, @NonNull TextView appVersionValue) {
    this.rootSection = rootSection;
    this.appVersionLabel = appVersionLabel;
    this.appVersionValue = appVersionValue;
  }

  @NonNull
  public static ViewAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Adding to it happens below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppVersionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appVersionLabel;
      TextView appVersionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersionLabel == null) {
        break missingId;
      }

      id = R.id.appVersionValue;
      TextView appVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersionValue == null) {
        break missingId;
      }

      // The cast runs after both children are found, so a root of the wrong type throws
      // ClassCastException only when the label and value exist.
      return new ViewAppVersionBinding((AppVersionSectionView) rootView, appVersionLabel,
          appVersionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public AppVersionSectionView getRoot() {
    return rootSection;
  }
}
