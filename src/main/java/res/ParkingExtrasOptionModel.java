/*
 * Epoxy data-binding model for a parking extra option row, binding a selectable extra item and a
 * click callback into the layout's item and onClick variables. It is filled through the chainable
 * setters of ParkingExtraModelBuilder, and each setter calls onMutation before assigning. Because
 * equals and hashCode cover every bound field, the hash recorded in addTo lets handlePreBind and
 * handlePostBind detect a change made after the model entered a controller. Rebinding against a
 * previous model of this class pushes only the variables whose values differ.
 */
package res;

import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import extralist.ExtraListItem;
import com.selnolin.BR;
import com.selnolin.R;

// @formatter:off
public class ParkingExtrasOptionModel
    extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, ParkingExtraModelBuilder
 {
  /**
   * Set through setOnBindListener and called after each bind with this model, the holder and the
   * adapter position.
   */
  private com.airbnb.epoxy.OnModelBoundListener<ParkingExtrasOptionModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;
  private Function0<Unit> clickListener;
  private ExtraListItem.SelectableItem item;
  /**
   * This layout must expose onClick and item variables for the full bind to succeed.
   */
  @Override()  protected int getDefaultLayout() {
    return R.layout.item_parking_extra;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ParkingExtrasOptionModel)) return false;
    if (!super.equals(o)) return false;
    ParkingExtrasOptionModel that = (ParkingExtrasOptionModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The listener contributes only 1 or 0, matching equals, which looks only at whether one is
    // present.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // onClick is set before item; if either variable is missing from the layout, an
    // IllegalStateException naming it is thrown.
    if (!binding.setVariable(BR.onClick, clickListener)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.item, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to diff, so the full bind is used.
    if (!(previousModel instanceof ParkingExtrasOptionModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ParkingExtrasOptionModel that = (ParkingExtrasOptionModel) previousModel;
    // Example: when only the item changed and the callback is equal to the previous one, only
    // BR.item is set and onClick keeps its old binding.
    if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
      binding.setVariable(BR.onClick, this.clickListener);
    }
    if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
      binding.setVariable(BR.item, this.item);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    com.airbnb.epoxy.OnModelBoundListener<ParkingExtrasOptionModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null)  {
      // Invoked before the check below so that any field change made inside the listener is
      // caught.
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Fails when a setter ran between addTo and this bind, because the hash no longer matches the
    // recorded one.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ParkingExtrasOptionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // The click callback is not printed; only the item appears.
    return "ItemParkingExtraBindingModel_{"
        + "item=" + item
        + "}"
        + super.toString();
  }

  @Override
  public ParkingExtrasOptionModel setItem(ExtraListItem.SelectableItem item) {
    // Calls onMutation first so an edit to a model already in a controller is rejected before the
    // field changes.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public ParkingExtrasOptionModel setOnBindListener(
      com.airbnb.epoxy.OnModelBoundListener<ParkingExtrasOptionModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener) {
    // Changing the listener is also treated as a mutation, since its presence is part of equals
    // and the hash.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ParkingExtrasOptionModel setClickListener(Function0<Unit> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ParkingExtrasOptionModel setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Stores the callback Epoxy consults for this model's span count in a grid, returning this so
    // the chain can continue.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ParkingExtrasOptionModel setId(CharSequence key) {
    // Epoxy derives this model's long id from the string key, so equal keys give equal ids.
    super.id(key);
    return this;
  }
}
// @formatter:on
