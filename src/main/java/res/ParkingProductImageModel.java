package res;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.B_2;
import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.S_2;
import com.airbnb.epoxy.k_2;
import com.airbnb.epoxy.k_2.a_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;

/**
 * Data-binding model that writes url into the layout binding. It has no required fields.
 */
public class ParkingProductImageModel extends k_2
    implements C_2<a_2>, ParkingProductImageModelBuilder {

  private String url;

  private S_2<ParkingProductImageModel, a_2> boundListener;

  public ParkingProductImageModel() {
    super();
  }

  @Override
  protected int D0() {
    return 2131558621;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ParkingProductImageModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ParkingProductImageModel that = (ParkingProductImageModel) o;
    if (((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if ((url != null ? !url.equals(that.url) : that.url != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 is 31^4 and is applied once, to the url hash.
    result = 923521 * result + (url != null ? url.hashCode() : 0);
    return result;
  }

  /**
   * Throws IllegalStateException whenever the binding call returns false.
   */
  @Override
  protected void m1(ViewDataBinding binding) {
    if (!binding.O(38, this.url)) {
      throw new IllegalStateException("The attribute url was defined in your data binding model"
              + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was"
              + " not found in the layout.");
    }
  }

  /**
   * url is rebound only when it differs from the previous model. Any other model class gets a full
   * m1.
   */
  @Override
  protected void n1(ViewDataBinding binding, v_2 previousModel) {
    if (!(previousModel instanceof ParkingProductImageModel)) {
      m1(binding);
      return;
    }
    ParkingProductImageModel that = (ParkingProductImageModel) previousModel;
    if ((url != null ? !url.equals(that.url) : that.url != null)) {
      binding.O(38, this.url);
    }
  }

  @Override
  public void Y0(a_2 holder) {
    super.Y0(holder);
  }

  /**
   * The bound listener runs before the Z0 check.
   */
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
  public ParkingProductImageModel K0(long id) {
    super.K0(id);
    return this;
  }

  @Override
  public ParkingProductImageModel id(CharSequence id2) {
    super.L0(id2);
    return this;
  }

  @Override
  public String toString() {
    return "ItemParkingProductImageBindingModel_{"
        + "url=" + url
        + "}"
        + super.toString();
  }

  /**
   * Null is accepted and stored as given.
   */
  @Override
  public ParkingProductImageModel setUrl(String url) {
    R0();
    this.url = url;
    return this;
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
