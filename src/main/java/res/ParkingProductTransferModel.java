package res;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.B_2;
import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.S_2;
import com.airbnb.epoxy.k_2;
import com.airbnb.epoxy.k_2.a_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;
import com.selnolin.parking.booking.model.TransferType;

/**
 * Model holding a name and a transfer type, each set on the binding under its own key.
 */
public class ParkingProductTransferModel extends k_2
    implements C_2<a_2>, ParkingProductTransferModelBuilder {
  private S_2<ParkingProductTransferModel, a_2> onModelBoundListener;
  private String name;
  private TransferType type;

  @Override
  protected int D0() {
    return 2131558624;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ParkingProductTransferModel)) return false;
    if (!super.equals(o)) return false;
    ParkingProductTransferModel that = (ParkingProductTransferModel) o;
    // Listener presence only, matching the 1 or 0 used in hashCode.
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
    // 923521 is 31^4. With super hash h and listener flag L (1 or 0): ((31h + L) * 923521 + name
    // hash) * 31 + type hash.
    result = 923521 * result;
    result += (name != null ? name.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    return result;
  }

  @Override
  protected void m1(ViewDataBinding viewDataBinding) {
    // name is set before type; if name fails, type is never set.
    if(!viewDataBinding.O(18, name)) {
      throw new IllegalStateException("The attribute name was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!viewDataBinding.O(37, type)) {
      throw new IllegalStateException("The attribute type was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void n1(ViewDataBinding viewDataBinding, v_2 previousModel) {
    // A null or foreign previous model gets a full bind.
    if(!(previousModel instanceof ParkingProductTransferModel)) {
      m1(viewDataBinding);
      return;
    }
    ParkingProductTransferModel that = (ParkingProductTransferModel) previousModel;
    // Each field is compared null-safely and set alone, using the same keys as m1. The result of O
    // is not checked here.
    if (name != null ? !name.equals(that.name) : that.name != null) {
      viewDataBinding.O(18, name);
    }
    if (type != null ? !type.equals(that.type) : that.type != null) {
      viewDataBinding.O(37, type);
    }
  }

  @Override
  public void Y0(a_2 holder) {
    super.Y0(holder);
  }

  @Override
  public void z(a_2 holder, int position) {
    // Read once into a local so the null check and the call see the same listener.
    S_2<ParkingProductTransferModel, a_2> boundListener = onModelBoundListener;
    if (boundListener != null) {
      boundListener.a(this, holder, position);
    }
    // Runs after the listener, so changes made by the listener fall under this check.
    Z0("The model was changed during the bind call.", position);
  }

  @Override
  public void r0(B_2 boundModels, a_2 holder, int position) {
    Z0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ParkingProductTransferModel K0(long id) {
    super.K0(id);
    return this;
  }

  @Override
  public ParkingProductTransferModel id(CharSequence key) {
    // Uses L0 rather than K0; both return this, so chained calls keep the concrete type.
    super.L0(key);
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
    R0();
    this.name = name;
    return this;
  }

  @Override
  public ParkingProductTransferModel setType(TransferType type) {
    // R0 is called before the field changes, as in name.
    R0();
    this.type = type;
    return this;
  }

    @Override
    public void x0(q_2 controller) {
        super.x0(controller);
        y0(controller);
    }
}
