/*
 * Describes one list row for a transfer entry, binding a name string and a TransferType to the
 * item_parking_product_transfer data binding layout inside an Epoxy controller. Callers chain
 * name, setType and id through the builder interface, then call addTo, and from then on the base
 * class treats the recorded state as fixed. On bind, name is written to the layout variable keyed
 * BR.onBackClick and type to BR.type. A rebind against an earlier model of this class writes only
 * the values that differ. equals and hashCode use name, type and whether a bound listener exists.
 */
package res;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import com.selnolin.parking.booking.model.TransferType;
import com.selnolin.BR;
import com.selnolin.R;

public class ParkingProductTransferModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, ParkingProductTransferModelBuilder {
  private OnModelBoundListener<ParkingProductTransferModel, DataBindingHolder> onModelBoundListener;
  private String name;
  private TransferType type;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_parking_product_transfer;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ParkingProductTransferModel)) return false;
    if (!super.equals(o)) return false;
    ParkingProductTransferModel that = (ParkingProductTransferModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if (type != null ? !type.equals(that.type) : that.type != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 923521 * result;
    result += (name != null ? name.hashCode() : 0);
    // name is added before the last multiply and type after it. Trace: with super 1, no listener,
    // name hash 5 and type hash 2, result is (31*1+0)*923521 = 28629151, plus 5 = 28629156, then
    // 31*28629156+2 = 887503838.
    result = 31 * result + (type != null ? type.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    if(!viewDataBinding.setVariable(BR.onBackClick, name)) {
      throw new IllegalStateException("The attribute name was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // Both variables are checked in order, so a layout missing the first key throws before type is
    // set.
    if(!viewDataBinding.setVariable(BR.type, type)) {
      throw new IllegalStateException("The attribute type was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> previousModel) {
    if(!(previousModel instanceof ParkingProductTransferModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    ParkingProductTransferModel that = (ParkingProductTransferModel) previousModel;
    // Each field is compared null-safely with equals. Two nulls count as unchanged and are not set
    // again, while a change between null and a value is set.
    if (name != null ? !name.equals(that.name) : that.name != null) {
      viewDataBinding.setVariable(BR.onBackClick, name);
    }
    if (type != null ? !type.equals(that.type) : that.type != null) {
      viewDataBinding.setVariable(BR.type, type);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    OnModelBoundListener<ParkingProductTransferModel, DataBindingHolder> boundListener = onModelBoundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModels, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ParkingProductTransferModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ParkingProductTransferModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    return "ItemParkingProductTransferBindingModel_{"
        + "name=" + name
        + ", type=" + type
        + "}"
        + super.toString();
  }

  @Override
  public ParkingProductTransferModel name(String name) {
    // onMutation hands the change to the Epoxy base class before the field is written, so its
    // mutation check runs while the old state is still in place.
    onMutation();
    this.name = name;
    return this;
  }

  @Override
  public ParkingProductTransferModel setType(TransferType type) {
    onMutation();
    this.type = type;
    return this;
  }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addTo first adds the model, then addWithDebugValidation records its state for the pre-
        // and post-bind checks. Both calls stay in this order.
        addWithDebugValidation(controller);
    }
}
