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
 * Data-binding model that writes feature into the layout binding. It has no required fields.
 */
public class ParkingProductFeatureModel extends k_2
    implements C_2<a_2>, ParkingProductFeatureModelBuilder {

  private String feature;

  private S_2<ParkingProductFeatureModel, a_2> boundListener;

  public ParkingProductFeatureModel() {
    super();
  }

  @Override
  protected int D0() {
    return 2131558620;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ParkingProductFeatureModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ParkingProductFeatureModel that = (ParkingProductFeatureModel) o;
    if (((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if ((feature != null ? !feature.equals(that.feature) : that.feature != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 is 31^4 and is applied once, to the feature hash.
    result = 923521 * result + (feature != null ? feature.hashCode() : 0);
    return result;
  }

  /**
   * Throws IllegalStateException whenever the binding call returns false.
   */
  @Override
  protected void m1(ViewDataBinding binding) {
    if (!binding.O(7, this.feature)) {
      throw new IllegalStateException("The attribute feature was defined in your data binding"
              + " model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
              + " was not found in the layout.");
    }
  }

  /**
   * feature is rebound only when it differs from the previous model. Any other model class gets a
   * full m1.
   */
  @Override
  protected void n1(ViewDataBinding binding, v_2 previousModel) {
    if (!(previousModel instanceof ParkingProductFeatureModel)) {
      m1(binding);
      return;
    }
    ParkingProductFeatureModel that = (ParkingProductFeatureModel) previousModel;
    if ((feature != null ? !feature.equals(that.feature) : that.feature != null)) {
      binding.O(7, this.feature);
    }
  }

  @Override
  public void Y0(a_2 holder) {
    super.Y0(holder);
  }

  /**
   * Null is accepted and stored as given.
   */
  @Override
  public ParkingProductFeatureModel setFeature(String feature) {
    R0();
    this.feature = feature;
    return this;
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
  public ParkingProductFeatureModel K0(long id) {
    super.K0(id);
    return this;
  }

  @Override
  public String toString() {
    return "ItemParkingProductFeatureBindingModel_{"
        + "feature=" + feature
        + "}"
        + super.toString();
  }

  @Override
  public ParkingProductFeatureModel id(CharSequence id2) {
    super.L0(id2);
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
