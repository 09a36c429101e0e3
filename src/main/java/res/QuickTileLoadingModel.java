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
 * Model with no data fields; equality rests on super and listener presence.
 */
public class QuickTileLoadingModel extends k_2
    implements C_2<a_2>, QuickTileLoadingModelBuilder {
  private S_2<QuickTileLoadingModel, a_2> onModelBoundListener;

  @Override
  protected int D0() {
    return 2131558633;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QuickTileLoadingModel)) return false;
    if (!super.equals(o)) return false;
    QuickTileLoadingModel that = (QuickTileLoadingModel) o;
    // Listener presence only, matching the 1 or 0 used in hashCode.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    // 29791 is 31^3. With super hash h and no listener: 31h * 29791.
    result = 29791 * result;
    return result;
  }

  /**
   * Nothing to set on the binding, so m1 never throws.
   */
  @Override
  protected void m1(ViewDataBinding viewDataBinding) {

  }

  @Override
  protected void n1(ViewDataBinding viewDataBinding, v_2 previousModel) {
    // The fallback calls an empty m1, and a same-class previous model needs nothing either.
    if(!(previousModel instanceof QuickTileLoadingModel)) {
      m1(viewDataBinding);
      return;
    }
  }

  @Override
  public void Y0(a_2 holder) {
    super.Y0(holder);
  }

  @Override
  public void z(a_2 holder, int position) {
    S_2<QuickTileLoadingModel, a_2> boundListener = onModelBoundListener;
    if (boundListener != null) {
      // Runs only when a listener is present; the local copy keeps the check and the call on one
      // instance.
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
  public QuickTileLoadingModel K0(long id) {
    super.K0(id);
    return this;
  }

  @Override
  public QuickTileLoadingModel id(CharSequence key) {
    // Uses L0 rather than K0; both return this.
    super.L0(key);
    return this;
  }

  @Override
  public String toString() {
    return "ItemQuickTileLoadingBindingModel_{"
        + "}"
        + super.toString();
  }

    @Override
    public void x0(q_2 controller) {
        super.x0(controller);
        y0(controller);
    }
}
