/*
 * Epoxy list model for the loading variant of an alert row, bound to its own layout. It carries
 * the same item and click-callback fields as the alert row model and pushes them into the layout's
 * data binding variables. A first bind sets all of them; when the previous model at that position
 * is also of this type, only the changed ones are set. equals and hashCode, which Epoxy uses for
 * diffing and for the checks around binding, cover the id, both fields and whether a bound
 * listener is present.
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

public class AlertLoadingItemModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<AlertLoadingItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private AlertUIModel item;

  private Function0<Unit> onClick;

  @Override
  protected int getDefaultLayout() {
    // This layout must declare data variables named item and onClick, or the full bind throws.
    return R.layout.item_alert_loading;
  }

  @Override
  public void addTo(EpoxyController modelCache) {
    super.addTo(modelCache);
    // Records the state that handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(modelCache);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AlertLoadingItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AlertLoadingItemModel that = (AlertLoadingItemModel) o;
    // Only presence of the listener counts here, never which listener it is.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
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
    // Example with super.hashCode() of 2 and all fields null: 62, then 57258302, then 1775007362;
    // anything larger wraps in int arithmetic.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false return means the layout lacks this variable; the exception surfaces that on the
    // first bind.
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
    // With no earlier model of this type there is nothing to diff, so the full bind runs.
    if (!(previousModel instanceof AlertLoadingItemModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    AlertLoadingItemModel that = (AlertLoadingItemModel) previousModel;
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
    // Runs after the listener, so changes made by the listener are caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object,
      final int position) {
    // Fails if anything changed the model between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AlertLoadingItemModel id(long id) {
    super.id(id);
    return this;
  }

  public AlertLoadingItemModel setId(CharSequence key) {
    super.id(key);
    return this;
  }

  public String toString() {
    // Only item is printed; onClick is left out.
    return "ItemAlertLoadingBindingModel_{item=" + item + "}" + super.toString();
  }
}
