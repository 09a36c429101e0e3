/*
 * Describes a placeholder row that only inflates the item_quick_tile_loading layout and binds no
 * data variables. It has no data fields, so equals and hashCode depend only on the base class and
 * on whether a bound listener is present. Any two instances with the same base state and listener
 * presence are equal. Callers set an id and call addTo, and the bind hooks still run the listener
 * and the state checks.
 */
package res;

import androidx.databinding.ViewDataBinding;
import com.selnolin.R;


public class QuickTileLoadingModel extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, QuickTileLoadingModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<QuickTileLoadingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_quick_tile_loading;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QuickTileLoadingModel)) return false;
    if (!super.equals(o)) return false;
    QuickTileLoadingModel that = (QuickTileLoadingModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    // Trace: with super.hashCode() = 3 and no listener, result is 31*3 = 93, then 93*29791 =
    // 2770563.
    result = 29791 * result;
    return result;
  }

  /**
   * There are no variables to set, so a full bind does nothing and cannot throw.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // With a previous model of this class there is nothing to compare, so the method returns
    // without setting anything. Otherwise it calls the empty full bind.
    if(!(previousModel instanceof QuickTileLoadingModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    com.airbnb.epoxy.OnModelBoundListener<QuickTileLoadingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener = onModelBoundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder boundModels, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public QuickTileLoadingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public QuickTileLoadingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    return "ItemQuickTileLoadingBindingModel_{"
        + "}"
        + super.toString();
  }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
