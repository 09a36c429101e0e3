/*
 * Abstract data binding for the button_day_date_picker layout. It has three text views and a card,
 * plus one variable, a SelectableItem of PickerDateUIModel, kept in mDayDateProvider. Concrete
 * subclasses supply setDayDateProvider. The static inflate and bind methods resolve to
 * R.layout.button_day_date_picker through ViewDataBinding, and the component-free overloads use
 * DataBindingUtil's default component.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.model.SelectableItem;

import com.selnolin.flights.list.ThreeDayDatePickerFragment;
import com.selnolin.R;

public abstract class ButtonDayDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final CardView dayCard;

  @NonNull
  public final TextView dayOfMonthText;

  @NonNull
  public final TextView dayOfWeekText;

  @NonNull
  public final TextView monthText;

  /**
   * Protected so the concrete subclass can store and read the bound item; it is null until
   * something assigns it.
   */
  protected SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> mDayDateProvider;

  /**
   * Views arrive positionally: day of week, day of month, month, then the card. The three
   * TextViews share a type, so misordering them compiles but puts each text in the wrong view.
   */
  protected ButtonDayDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayOfWeekText, TextView dayOfMonthText, TextView monthText, CardView dayCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayOfWeekText = dayOfWeekText;
    this.dayOfMonthText = dayOfMonthText;
    this.monthText = monthText;
    this.dayCard = dayCard;
  }

  public abstract void setDayDateProvider(
      SelectableItem<ThreeDayDatePickerFragment.PickerDateUIModel> dayDateProvider);

  @NonNull
  public static ButtonDayDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonDayDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given component, or DataBindingUtil's default one when reached through the
    // three-argument overload.
    return ViewDataBinding.inflateInternal(inflater, R.layout.button_day_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonDayDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonDayDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent, not attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.button_day_date_picker, null, false, component);
  }

  public static ButtonDayDatePickerBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonDayDatePickerBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view must come from button_day_date_picker; the general binding returned is cast to this
    // type.
    return (ButtonDayDatePickerBinding)ViewDataBinding.bind(component, view, R.layout.button_day_date_picker);
  }
}
