package res;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.B_2;
import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.S_2;
import com.airbnb.epoxy.k_2;
import com.airbnb.epoxy.k_2.a_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;
import com.selnolin.dashboard.model.QuickTileType;

import app.ui.ClickAction;

/**
 * Model for one quick tile: its type and its click action.
 */
public class QuickTileModel extends k_2
    implements C_2<a_2>, QuickTileModelBuilder {
  private S_2<QuickTileModel, a_2> onModelBoundListener;
  private ClickAction onClick;
  private QuickTileType type;

  @Override
  protected int D0() {
    return 2131558632;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QuickTileModel)) return false;
    if (!super.equals(o)) return false;
    QuickTileModel that = (QuickTileModel) o;
    // Listener presence only, matching the 1 or 0 used in hashCode.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (type != null ? !type.equals(that.type) : that.type != null) {
      return false;
    }
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    // 923521 is 31^4. With super hash h and listener flag L: ((31h + L) * 923521 + type hash) * 31
    // + onClick hash.
    result = 923521 * result;
    result += (type != null ? type.hashCode() : 0);
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    return result;
  }

  @Override
  protected void m1(ViewDataBinding viewDataBinding) {
    // type is set before onClick; a failure on type leaves onClick unset.
    if(!viewDataBinding.O(37, type)) {
      throw new IllegalStateException("The attribute type was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if(!viewDataBinding.O(20, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void n1(ViewDataBinding viewDataBinding, v_2 previousModel) {
    // A null or foreign previous model gets a full bind.
    if(!(previousModel instanceof QuickTileModel)) {
      m1(viewDataBinding);
      return;
    }
    QuickTileModel that = (QuickTileModel) previousModel;
    // Only changed fields are set again, with the same keys as m1; the result of O is not checked
    // here.
    if (type != null ? !type.equals(that.type) : that.type != null) {
      viewDataBinding.O(37, type);
    }
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      viewDataBinding.O(20, onClick);
    }
  }

  @Override
  public void Y0(a_2 holder) {
    super.Y0(holder);
  }

  @Override
  public void z(a_2 holder, int position) {
    // Read into a local so the null check and the call see one listener.
    S_2<QuickTileModel, a_2> boundListener = onModelBoundListener;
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
  public QuickTileModel K0(long id) {
    super.K0(id);
    return this;
  }

  @Override
  public QuickTileModel id(CharSequence key) {
    super.L0(key);
    return this;
  }

  @Override
  public String toString() {
    // onClick is left out of this string, though equals and hashCode include it.
    return "ItemQuickTileBindingModel_{"
        + "type=" + type
        + "}"
        + super.toString();
  }

  @Override
  public QuickTileModel setOnClick(ClickAction onClick) {
    // R0 is called before the field changes; both setters keep this order.
    R0();
    this.onClick = onClick;
    return this;
  }

  @Override
  public QuickTileModel setType(QuickTileType type) {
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
