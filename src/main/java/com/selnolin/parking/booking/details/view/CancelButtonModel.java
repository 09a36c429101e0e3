/*
 * Epoxy model for a full-width ActionRowView built in code, whose only bound property is an
 * optional click callback. A controller adds it with addTo, and Epoxy then calls buildView,
 * handlePreBind, one of the bind overloads and handlePostBind. Unbind clears the callback when the
 * view is recycled. Setters call onMutation, and the pre-bind and post-bind checks compare the
 * model's state with its state when it was added, so any change made after adding is reported.
 */
package com.selnolin.parking.booking.details.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Model that binds {@link ActionRowView}.
 */
public class CancelButtonModel
        extends EpoxyModel<ActionRowView>
        implements GeneratedModel<ActionRowView>, BookingDetailsButtonViewModelBuilder {

  /**
   * Optional listener run after each bind; equals and hashCode look only at whether it is set.
   */
  private OnModelBoundListener<CancelButtonModel, ActionRowView> boundListener;

  private Function0<Unit> onClick = null;

  public CancelButtonModel() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(ActionRowView object) {
    super.unbind(object);
    object.setOnClick(null);
  }

  @Override
  public void bind(ActionRowView holder) {
    super.bind(holder);
    holder.setOnClick(onClick);
  }

  @Override
  public void bind(ActionRowView holder, EpoxyModel<?> previouslyBoundModel) {
    // With no earlier CancelButtonModel to compare against, this falls back to a full bind.
    if (!(previouslyBoundModel instanceof CancelButtonModel)) {
      bind(holder);
      return;
    }
    CancelButtonModel that = (CancelButtonModel) previouslyBoundModel;
    super.bind(holder);
    // Only a change in nullness reaches the view, so replacing one non-null callback with another
    // non-null callback leaves the view's current callback in place.
    if ((onClick == null) != (that.onClick == null)) {
      holder.setOnClick(onClick);
    }
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public CancelButtonModel key(CharSequence key) {
    // The string key becomes the model's Epoxy id, which identifies this row across diffs.
    super.id(key);
    return this;
  }

  @Override
  public CancelButtonModel setOnClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public CancelButtonModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CancelButtonModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    CancelButtonModel that = (CancelButtonModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 is 31 to the fourth power; with a super hash of 1, no listener and a callback set,
    // the result is 31 * 923521 + 1 = 28629152.
    result = 923521 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public ActionRowView buildView(ViewGroup parent) {
    ActionRowView view = new ActionRowView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ActionRowView object,
          final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
            + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ActionRowView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so in a 4-column grid the row uses all 4 columns.
    return totalSpanCount;
  }

  @Override
  public String toString() {
    return "BookingDetailsButtonViewModel_{"
            + "}"
            + super.toString();
  }
}
