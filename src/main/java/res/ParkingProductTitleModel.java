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
 * Model for a single title string; setText from the builder writes the field named title.
 */
public class ParkingProductTitleModel extends k_2
    implements C_2<a_2>, ParkingProductTextModelBuilder {
  private S_2<ParkingProductTitleModel, a_2> onModelBoundListener;
  private String title;

  /**
   * Fixed per class; every model class here returns a different value.
   */
  @Override
  protected int D0() {
    return 2131558623;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ParkingProductTitleModel)) return false;
    if (!super.equals(o)) return false;
    ParkingProductTitleModel that = (ParkingProductTitleModel) o;
    // Listeners are compared by presence only, so two models with different non-null listeners are
    // still equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    // 923521 is 31^4. With super hash h and a listener set: (31h + 1) * 923521 + title hash,
    // wrapping on int overflow.
    result = 923521 * result;
    result += (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  protected void m1(ViewDataBinding viewDataBinding) {
    // A false result from O ends binding with this exception, per its message.
    if(!viewDataBinding.O(34, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void n1(ViewDataBinding viewDataBinding, v_2 previousModel) {
    // A null previous model or one of another class gets the full bind of m1.
    if(!(previousModel instanceof ParkingProductTitleModel)) {
      m1(viewDataBinding);
      return;
    }
    ParkingProductTitleModel that = (ParkingProductTitleModel) previousModel;
    // Only a changed title is set again, with the same key as in m1; two nulls count as unchanged.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      viewDataBinding.O(34, title);
    }
  }

  @Override
  public void Y0(a_2 holder) {
    super.Y0(holder);
  }

  @Override
  public void z(a_2 holder, int position) {
    S_2<ParkingProductTitleModel, a_2> boundListener = onModelBoundListener;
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
  public ParkingProductTitleModel K0(long id) {
    super.K0(id);
    return this;
  }

  @Override
  public ParkingProductTitleModel id(CharSequence key) {
    super.L0(key);
    return this;
  }

  @Override
  public String toString() {
    return "ItemParkingProductTitleBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }

  @Override
  public ParkingProductTitleModel setText(String title) {
    // R0 is called before the field changes; every setter keeps this order.
    R0();
    this.title = title;
    return this;
  }

    @Override
    public void x0(q_2 controller) {
        super.x0(controller);
        y0(controller);
    }
}
