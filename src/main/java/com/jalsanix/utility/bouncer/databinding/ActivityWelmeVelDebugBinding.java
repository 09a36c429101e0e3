/*
 * Gives typed access to the activity_feature_notifier_debug layout, whose FrameLayout root holds
 * one RecyclerView with id moduleList. inflate inflates the layout without attaching it,
 * optionally adds the root to the parent, and then calls bind. bind throws with the id's resource
 * name when moduleList is absent.
 */
package com.jalsanix.utility.bouncer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolin.R;

/**
 * View binding of layout activity_feature_notifier_debug.
 */
public final class ActivityWelmeVelDebugBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView moduleList;

  private ActivityWelmeVelDebugBinding(@NonNull FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView moduleList) {
    this.rootView = rootView;
    this.moduleList = moduleList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelmeVelDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelmeVelDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feature_notifier_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelmeVelDebugBinding bind(@NonNull View rootView) {
    int id = R.id.moduleList;
    androidx.recyclerview.widget.RecyclerView moduleList = ViewBindings.findChildViewById(rootView, id);
    if (moduleList == null) {
      // The exception message ends with the full package:type/entry name of moduleList.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivityWelmeVelDebugBinding((FrameLayout) rootView, moduleList);
  }
}
