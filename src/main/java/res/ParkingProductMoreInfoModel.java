package res;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import com.airbnb.epoxy.B_2;
import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.S_2;
import com.airbnb.epoxy.k_2;
import com.airbnb.epoxy.k_2.a_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;

/**
 * Data-binding model that writes the onMoreInfo action into the layout binding. It has no required
 * fields.
 */
public class ParkingProductMoreInfoModel extends k_2
    implements C_2<a_2>, ParkingProductMoreInfoModelBuilder {

  private Function0 onMoreInfo;

  private S_2<ParkingProductMoreInfoModel, a_2> boundListener;

  public ParkingProductMoreInfoModel() {
    super();
  }

  @Override
  protected int D0() {
    return 2131558622;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ParkingProductMoreInfoModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ParkingProductMoreInfoModel that = (ParkingProductMoreInfoModel) o;
    if (((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    // The action is compared with equals, so a new, unequal action makes the models differ.
    if ((onMoreInfo != null ? !onMoreInfo.equals(that.onMoreInfo) : that.onMoreInfo != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 is 31^4 and is applied once, to the action hash.
    result = 923521 * result + (onMoreInfo != null ? onMoreInfo.hashCode() : 0);
    return result;
  }

  /**
   * Throws IllegalStateException whenever the binding call returns false.
   */
  @Override
  protected void m1(ViewDataBinding binding) {
    if (!binding.O(28, this.onMoreInfo)) {
      throw new IllegalStateException("The attribute onMoreInfo was defined in your data binding"
              + " model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
              + " was not found in the layout.");
    }
  }

  /**
   * The action is rebound only when equals reports a change. Any other model class gets a full m1.
   */
  @Override
  protected void n1(ViewDataBinding binding, v_2 previousModel) {
    if (!(previousModel instanceof ParkingProductMoreInfoModel)) {
      m1(binding);
      return;
    }
    ParkingProductMoreInfoModel that = (ParkingProductMoreInfoModel) previousModel;
    if ((onMoreInfo != null ? !onMoreInfo.equals(that.onMoreInfo) : that.onMoreInfo != null)) {
      binding.O(28, this.onMoreInfo);
    }
  }

  @Override
  public void Y0(a_2 holder) {
    super.Y0(holder);
  }

  @Override
  public void z(a_2 holder, int position) {
    if (boundListener != null) {
      boundListener.a(this, holder, position);
    }
    Z0("The model was changed during the bind call.", position);
  }

  @Override
  public void r0(B_2 holder, a_2 object, int position) {
    Z0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ParkingProductMoreInfoModel K0(long id) {
    super.K0(id);
    return this;
  }

  @Override
  public ParkingProductMoreInfoModel id(CharSequence id2) {
    super.L0(id2);
    return this;
  }

  /**
   * Null is accepted and stored as given.
   */
  @Override
  public ParkingProductMoreInfoModel setOnMoreInfo(Function0 onMoreInfo) {
    R0();
    this.onMoreInfo = onMoreInfo;
    return this;
  }

  /**
   * onMoreInfo is left out of the text.
   */
  @Override
  public String toString() {
    return "ItemParkingProductMoreInfoBindingModel_{"
        + "}"
        + super.toString();
  }

  /**
   * With no required fields, only the base checks apply.
   */
  @Override
  public void x0(q_2 modelCache) {
    super.x0(modelCache);
    y0(modelCache);
  }
}
