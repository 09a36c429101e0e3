package res;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.B_2;
import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.S_2;
import com.airbnb.epoxy.k_2;
import com.airbnb.epoxy.k_2.a_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;

import app.dashboard.DashboardTile;

/**
 * Model for the weather tile; its single item is set on the binding under key 15.
 */
public class QuickTileWeatherModel extends k_2
    implements C_2<a_2>, QuickTileWeatherModelBuilder {
  private S_2<QuickTileWeatherModel, a_2> onModelBoundListener;
  private DashboardTile.WeatherTile item;

  @Override
  protected int D0() {
    return 2131558634;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QuickTileWeatherModel)) return false;
    if (!super.equals(o)) return false;
    QuickTileWeatherModel that = (QuickTileWeatherModel) o;
    // Listener presence only, matching the 1 or 0 used in hashCode.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    // 923521 is 31^4. With super hash h and listener flag L: (31h + L) * 923521 + item hash.
    result = 923521 * result;
    result += (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  protected void m1(ViewDataBinding viewDataBinding) {
    // A false result from O ends binding with this exception, per its message.
    if(!viewDataBinding.O(15, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void n1(ViewDataBinding viewDataBinding, v_2 previousModel) {
    // A null or foreign previous model gets a full bind.
    if(!(previousModel instanceof QuickTileWeatherModel)) {
      m1(viewDataBinding);
      return;
    }
    QuickTileWeatherModel that = (QuickTileWeatherModel) previousModel;
    // The item is set again only when it differs by equals; two nulls count as unchanged.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      viewDataBinding.O(15, item);
    }
  }

  @Override
  public void Y0(a_2 holder) {
    super.Y0(holder);
  }

  @Override
  public void z(a_2 holder, int position) {
    S_2<QuickTileWeatherModel, a_2> boundListener = onModelBoundListener;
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
  public QuickTileWeatherModel K0(long id) {
    super.K0(id);
    return this;
  }

  @Override
  public QuickTileWeatherModel id(CharSequence key) {
    super.L0(key);
    return this;
  }

  @Override
  public String toString() {
    return "ItemQuickTileWeatherBindingModel_{"
        + "item=" + item
        + "}"
        + super.toString();
  }

  @Override
  public QuickTileWeatherModel setItem(DashboardTile.WeatherTile item) {
    // R0 is called before the field changes.
    R0();
    this.item = item;
    return this;
  }

    @Override
    public void x0(q_2 controller) {
        super.x0(controller);
        y0(controller);
    }
}
