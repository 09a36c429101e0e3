/*
 * Gives typed access to a bottom sheet's content layout and its divider. inflate adds the layout
 * into the caller's parent and binds that parent. bind on its own can wrap any view tree that
 * holds both ids.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutStaticBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final View bottomSheetDivider;

  private LayoutStaticBottomSheetBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull View bottomSheetDivider) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetDivider = bottomSheetDivider;
  }

  @NonNull
  public static LayoutStaticBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, layout first and then divider. The first one missing ends the
      // search, so if both are absent the error names only the layout id.
      id = R.id.bottomSheetLayout;
      LinearLayout bottomSheetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheetDivider;
      // No cast is made here, so any view type under this id is accepted as the divider.
      View bottomSheetDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDivider == null) {
        break missingId;
      }

      return new LayoutStaticBottomSheetBinding(rootView, bottomSheetLayout, bottomSheetDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutStaticBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. The new children then live under parent, and
    // the lookups in bind find them there.
    inflater.inflate(R.layout.layout_static_bottom_sheet, parent);
    return bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
