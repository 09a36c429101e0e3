/*
 * Describes one tile row that binds a QuickTileType and a click callback to the item_quick_tile
 * data binding layout for an Epoxy controller. Callers chain setType, setOnClick and id, then call
 * addTo, after which the base class checks for changes. Binding sets the type and onClick
 * variables in full when the previous model is missing or of another class, and otherwise sets
 * only the values that differ. equals and hashCode use type, onClick and whether a bound listener
 * is present, while toString prints type alone.
 */
package res;

import androidx.databinding.ViewDataBinding;

import com.selnolin.dashboard.model.QuickTileType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.selnolin.BR;
import com.selnolin.R;

public class QuickTileModel extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, QuickTileModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<QuickTileModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
  /**
   * The callback is part of equals and hashCode, so replacing it with a function object that is
   * not equal marks the model as changed and rebinds onClick.
   */
  private Function0<Unit> onClick;
  private QuickTileType type;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_quick_tile;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QuickTileModel)) return false;
    if (!super.equals(o)) return false;
    QuickTileModel that = (QuickTileModel) o;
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
    result = 923521 * result;
    result += (type != null ? type.hashCode() : 0);
    // Trace: with super 2, no listener, type hash 4 and a null callback, result is (31*2)*923521 =
    // 57258302, plus 4 = 57258306, then 31*57258306+0 = 1775007486.
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    if(!viewDataBinding.setVariable(BR.type, type)) {
      throw new IllegalStateException("The attribute type was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // The type key is checked first, so a layout lacking it throws before onClick is set.
    if(!viewDataBinding.setVariable(BR.onClick, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    if(!(previousModel instanceof QuickTileModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    QuickTileModel that = (QuickTileModel) previousModel;
    // The comparison is null-safe: null to null is no change, while null to a value, or a value to
    // null, sets the variable.
    if (type != null ? !type.equals(that.type) : that.type != null) {
      viewDataBinding.setVariable(BR.type, type);
    }
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      viewDataBinding.setVariable(BR.onClick, onClick);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    com.airbnb.epoxy.OnModelBoundListener<QuickTileModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener = onModelBoundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // This runs after the listener, so a setter called inside the listener is caught as a change
    // during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder boundModels, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public QuickTileModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public QuickTileModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    return "ItemQuickTileBindingModel_{"
        + "type=" + type
        + "}"
        + super.toString();
  }

  @Override
  public QuickTileModel setOnClick(Function0<Unit> onClick) {
    // onMutation runs before the write, so the base class sees the change while the old state is
    // still in place.
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public QuickTileModel setType(QuickTileType type) {
    onMutation();
    this.type = type;
    return this;
  }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
