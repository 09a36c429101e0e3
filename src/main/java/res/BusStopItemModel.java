/*
 * Epoxy list model for one bus stop row that binds a single bus stop UI model into the bus stop
 * layout through data binding. It is filled through the BusStopItemBuilder setters before addTo,
 * because setItem calls onMutation and addTo records the state that is checked again before and
 * after binding. On a rebind against a previous model of this class, only a changed item is pushed
 * to the layout.
 */
package res;

import androidx.databinding.ViewDataBinding;

import app.busstop.BusStopUiModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.selnolin.BR;
import com.selnolin.R;

public class BusStopItemModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, BusStopItemBuilder {
  /**
   * equals and hashCode count only whether this is set, not which listener it is.
   */
  private OnModelBoundListener<BusStopItemModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private BusStopUiModel item;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_bus_stop;
  }

  @Override
  public void addTo(EpoxyController modelCache) {
    super.addTo(modelCache);
    addWithDebugValidation(modelCache);
  }

  @Override
  public boolean equals(Object o) {
    final BusStopItemModel that;
    if (o == this) {
      return true;
    }
    if (!(o instanceof BusStopItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    that = (BusStopItemModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Checked after the id comparison in super.equals: two null items match, otherwise
    // BusStopUiModel.equals decides.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example with super.hashCode() of 1, no listener and a null item: 31, then 28629151; bigger
    // values wrap in int arithmetic.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Throws when the layout declares no item variable, so the mismatch shows on the first full
    // bind.
    if (!dataBinding.setVariable(BR.item, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only rebinds variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    final BusStopItemModel that;
    // Null or another model type gives nothing to diff, so the full bind runs.
    if (!(previousModel instanceof BusStopItemModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    that = (BusStopItemModel) previousModel;
    // Skips setVariable when the item equals the one previously bound.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      dataBinding.setVariable(BR.item, item);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Checked after the listener, so a mutation from inside the listener is also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BusStopItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BusStopItemModel setId(CharSequence key) {
    // The CharSequence key is turned into the model's id by the base class.
    super.id(key);
    return this;
  }

  public String toString() {
    return "ItemBusStopBindingModel_{item=" + item + "}" + super.toString();
  }

  @Override
  public BusStopItemModel setItem(BusStopUiModel item) {
    // Lets the base class reject the change once the model has been added to a controller.
    onMutation();
    this.item = item;
    return this;
  }
}
