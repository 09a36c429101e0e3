/*
 * Declares the binding for the weather quick tile layout. It holds the temperature, condition and
 * time text views, plus the weather tile variable that the implementation renders. Inflate
 * overloads converge on ViewDataBinding.inflateInternal with the weather layout id, and bind
 * overloads on the base bind. The binding component defaults to DataBindingUtil's default
 * component.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

import app.dashboard.DashboardTile;

public abstract class ItemQuickTileWeatherBinding extends ViewDataBinding {
  @NonNull
  public final TextView temperatureLabel;

  @NonNull
  public final TextView conditionLabel;

  @NonNull
  public final TextView timeLabel;

  /**
   * Tile being shown. The implementation reads its temperature, unit, city and type, and when the
   * tile is null it passes null to every view setter.
   */
  protected DashboardTile.WeatherTile mWeatherItem;

  protected ItemQuickTileWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView temperatureLabel, TextView conditionLabel, TextView timeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.temperatureLabel = temperatureLabel;
    this.conditionLabel = conditionLabel;
    this.timeLabel = timeLabel;
  }

  @NonNull
  public static ItemQuickTileWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. attachToRoot true adds the inflated view
    // to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuickTileWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuickTileWeatherBinding>inflateInternal(inflater, R.layout.item_quick_tile_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuickTileWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuickTileWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root comes back detached.
    return ViewDataBinding.<ItemQuickTileWeatherBinding>inflateInternal(inflater, R.layout.item_quick_tile_weather, null, false, component);
  }

  public static ItemQuickTileWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuickTileWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding resolved for this view and the weather layout id is a
    // weather tile binding.
    return (ItemQuickTileWeatherBinding)bind(component, view, R.layout.item_quick_tile_weather);
  }
}
