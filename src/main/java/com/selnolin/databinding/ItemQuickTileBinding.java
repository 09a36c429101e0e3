/*
 * Declares the typed view fields and bindable variables of the quick tile layout, which the
 * implementation subclass fills in and keeps up to date. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the quick tile layout id. Every bind overload ends in the
 * base bind. DataBindingUtil's default component is used whenever the caller gives none.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.selnolin.dashboard.model.QuickTileType;

import kotlin.jvm.functions.Function0;

public abstract class ItemQuickTileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tileIcon;

  @NonNull
  public final LinearLayout tileLayout;

  @NonNull
  public final TextView tileTitle;

  /**
   * Callback run when the tile is tapped. The implementation reads it at click time rather than at
   * bind time.
   */
  protected Function0 mClickHandler;

  /**
   * Tile kind that drives the icon, the title text and the title colour during binding.
   */
  protected QuickTileType mQuickTileType;

  protected ItemQuickTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tileIcon, LinearLayout tileLayout, TextView tileTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tileIcon = tileIcon;
    this.tileLayout = tileLayout;
    this.tileTitle = tileTitle;
  }

  @NonNull
  public static ItemQuickTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuickTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuickTileBinding>inflateInternal(inflater, R.layout.item_quick_tile, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuickTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuickTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root comes back detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ItemQuickTileBinding>inflateInternal(inflater, R.layout.item_quick_tile, null, false, component);
  }

  public static ItemQuickTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuickTileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for the view and this layout id; the cast assumes it
    // belongs to the quick tile layout.
    return (ItemQuickTileBinding)bind(component, view, R.layout.item_quick_tile);
  }
}
