/*
 * Epoxy data-binding model for a parking product "more info" row in the
 * item_parking_product_more_info layout, carrying only a no-argument callback. setOnMoreInfo calls
 * onMutation and then stores the callback, and addTo adds the model to a controller with a debug
 * snapshot. Binding writes the callback into the binding variable BR.onRetry. The write is
 * unconditional on a full bind; when the previous model is of this class, it is written only when
 * the callback is not equal to the previous one. equals and hashCode use the callback's own equals
 * and hashCode, together with whether a bound listener exists.
 */
package res;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.jvm.functions.Function0;
import com.selnolin.BR;
import com.selnolin.R;


public class ParkingProductMoreInfoModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, ParkingProductMoreInfoModelBuilder {

  /**
   * Compared with equals and hashed with hashCode, so a new callback object that is not equal to
   * the old one counts as a change.
   */
  private Function0 onMoreInfo;

  /**
   * Only its presence affects equality and hashing; handlePostBind calls it if set.
   */
  private OnModelBoundListener<ParkingProductMoreInfoModel, DataBindingHolder> boundListener;

  public ParkingProductMoreInfoModel() {
    super();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_parking_product_more_info;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ParkingProductMoreInfoModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ParkingProductMoreInfoModel that = (ParkingProductMoreInfoModel) o;
    if (((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if ((onMoreInfo != null ? !onMoreInfo.equals(that.onMoreInfo) : that.onMoreInfo != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // The listener contributes 0 or 1, then the callback's hash is mixed in, or 0 when it is null.
    result = 923521 * result + (onMoreInfo != null ? onMoreInfo.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The layout must declare the variable; a false return from setVariable becomes an
    // IllegalStateException.
    if (!binding.setVariable(BR.onRetry, this.onMoreInfo)) {
      throw new IllegalStateException("The attribute onMoreInfo was defined in your data binding"
              + " model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
              + " was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Any other previous model type forces the full bind, including its check that the variable
    // exists.
    if (!(previousModel instanceof ParkingProductMoreInfoModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ParkingProductMoreInfoModel that = (ParkingProductMoreInfoModel) previousModel;
    // The same callback object on both models skips the write; a different, unequal object is
    // written again.
    if ((onMoreInfo != null ? !onMoreInfo.equals(that.onMoreInfo) : that.onMoreInfo != null)) {
      binding.setVariable(BR.onRetry, this.onMoreInfo);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Placed after the listener call so that any model change the listener makes is detected here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ParkingProductMoreInfoModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ParkingProductMoreInfoModel id(CharSequence id2) {
    super.id(id2);
    return this;
  }

  @Override
  public ParkingProductMoreInfoModel setOnMoreInfo(Function0 onMoreInfo) {
    // The mutation check comes before the store, so late changes are flagged before the field
    // changes.
    onMutation();
    this.onMoreInfo = onMoreInfo;
    return this;
  }

  @Override
  public String toString() {
    // The callback is left out, so two models that differ only in their callback print the same
    // text here.
    return "ItemParkingProductMoreInfoBindingModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController modelCache) {
    super.addTo(modelCache);
    // Snapshots the model for the later unchanged-since-added checks.
    addWithDebugValidation(modelCache);
  }
}
