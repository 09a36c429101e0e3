/*
 * Epoxy list model for one alert row: it holds an alert UI model and a click callback and copies
 * both into the alert layout's data binding variables. Setters must run before addTo, since each
 * calls onMutation and addTo records the state that the pre- and post-bind checks compare against.
 * On a rebind over a previous AlertItemModel, only the values that differ are pushed. equals and
 * hashCode, which Epoxy uses for diffing, cover the id, both fields and whether a bound listener
 * is set.
 */
package res;

import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.alert.model.AlertUIModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.selnolin.BR;
import com.selnolin.R;

public class AlertItemModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Only the presence of this listener counts in equals and hashCode, not which listener it is.
   */
  private OnModelBoundListener<AlertItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private AlertUIModel item;

  private Function0<Unit> onClick;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_alert;
  }

  @Override
  public void addTo(EpoxyController modelCache) {
    super.addTo(modelCache);
    addWithDebugValidation(modelCache);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AlertItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AlertItemModel that = (AlertItemModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Two null items match; one null and one set do not.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // A callback without its own equals compares by identity, so a new function object on each
    // build makes the models unequal.
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example with super.hashCode() of 1 and all fields null: 31, then 28629151, then 887503681;
    // larger values wrap in int arithmetic.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout has no variable for this BR id, so a layout
    // mismatch fails on the first bind.
    if (!dataBinding.setVariable(BR.item, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.onClick, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only rebinds variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // Another model type, or null, leaves nothing to diff against, so every variable is set.
    if (!(previousModel instanceof AlertItemModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    AlertItemModel that = (AlertItemModel) previousModel;
    if (item != null ? !item.equals(that.item) : that.item != null) {
      dataBinding.setVariable(BR.item, item);
    }
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      dataBinding.setVariable(BR.onClick, onClick);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder,
      final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Checked after the listener, so a change the listener makes is caught too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AlertItemModel id(long id) {
    super.id(id);
    return this;
  }

  public AlertItemModel setId(CharSequence key) {
    super.id(key);
    return this;
  }

  public String toString() {
    return "ItemAlertBindingModel_{item=" + item + "}" + super.toString();
  }

  public AlertItemModel setItem(AlertUIModel item) {
    // Called before the assignment so that the base class can reject the change once the model has
    // been added to a controller.
    onMutation();
    this.item = item;
    return this;
  }

  public AlertItemModel setOnClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }
}
