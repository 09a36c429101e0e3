/*
 * Epoxy data-binding model that shows one parking product feature string in the
 * item_parking_product_feature layout. setFeature calls onMutation and then stores the string, and
 * addTo registers the model with a controller and snapshots it for debug checks. On bind the
 * string goes into the binding variable BR.filterState. The write is unconditional on a full bind;
 * when the previous model is of this class, the value is written only if it changed. equals and
 * hashCode cover the feature string and whether a bound listener is present, which is how diffing
 * decides whether the view needs rebinding.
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
import com.selnolin.BR;
import com.selnolin.R;


public class ParkingProductFeatureModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, ParkingProductFeatureModelBuilder {

  private String feature;

  /**
   * Only null versus non-null counts in equals and hashCode; when present, handlePostBind calls
   * it.
   */
  private OnModelBoundListener<ParkingProductFeatureModel, DataBindingHolder> boundListener;

  public ParkingProductFeatureModel() {
    super();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_parking_product_feature;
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
    // Null-safe comparison: two null features count as equal, while null versus a string does not.
    if ((feature != null ? !feature.equals(that.feature) : that.feature != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The listener adds only 0 or 1, and the feature is then folded in with a larger multiplier; a
    // null feature contributes 0.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 923521 * result + (feature != null ? feature.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no such variable, and that is turned into
    // an exception rather than a silent no-op.
    if (!binding.setVariable(BR.filterState, this.feature)) {
      throw new IllegalStateException("The attribute feature was defined in your data binding"
              + " model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name"
              + " was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of any other class gives nothing to compare against, so this falls back to
    // the full bind, which also checks that the variable exists.
    if (!(previousModel instanceof ParkingProductFeatureModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ParkingProductFeatureModel that = (ParkingProductFeatureModel) previousModel;
    // An unchanged feature skips the write: "EV" followed by "EV" does nothing, while "EV"
    // followed by null writes null into the binding.
    if ((feature != null ? !feature.equals(that.feature) : that.feature != null)) {
      binding.setVariable(BR.filterState, this.feature);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public ParkingProductFeatureModel setFeature(String feature) {
    // onMutation runs before the field changes, so Epoxy can flag a change made after the model
    // was added before any state is touched.
    onMutation();
    this.feature = feature;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a listener that mutates the model is caught at this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ParkingProductFeatureModel id(long id) {
    super.id(id);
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
    super.id(id2);
    return this;
  }

  @Override
  public void addTo(EpoxyController modelCache) {
    super.addTo(modelCache);
    // Snapshots the model so that validateStateHasNotChangedSinceAdded can later detect changes in
    // the pre-bind and post-bind hooks.
    addWithDebugValidation(modelCache);
  }
}
