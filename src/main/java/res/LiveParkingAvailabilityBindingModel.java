/*
 * Epoxy list model for the item_live_parking_availability layout. Its setters each flag the change
 * and then write one field. After addTo, the hash is validated before and after every bind. A full
 * bind sets all three layout variables and throws at the first one the layout lacks. A rebind from
 * an earlier instance of this class pushes only the variables whose values changed.
 */
package res;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.databinding.ViewDataBinding;

import parking.availability.ui.LiveParkingAvailabilityUIModel;
import com.selnolin.BR;
import com.selnolin.R;

/**
 * Epoxy model that binds a LiveParkingAvailabilityUIModel and two click actions to its layout. equals,
 * hashCode and both bind paths follow the field order (model, onDirectionClicked,
 * onBookOnlineClicked), not the builder's order.
 */
public class LiveParkingAvailabilityBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, LiveParkingAvailabilityBindingModelBuilder {
  /**
   * Only whether this is set counts in equals and hashCode; when it is set, it is notified after
   * each bind.
   */
  private com.airbnb.epoxy.OnModelBoundListener<LiveParkingAvailabilityBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private LiveParkingAvailabilityUIModel model;
  private Function0<Unit> onDirectionClicked;
  private Function0<Unit> onBookOnlineClicked;

  @Override
  public LiveParkingAvailabilityBindingModel setModel(LiveParkingAvailabilityUIModel model) {
    // onMutation comes first, so a model that is already added is rejected before the field
    // changes.
    onMutation();
    this.model = model;
    return this;
  }

  @Override
  public LiveParkingAvailabilityBindingModel setOnDirectionClicked(
      Function0<Unit> onDirectionClicked) {
    onMutation();
    this.onDirectionClicked = onDirectionClicked;
    return this;
  }

  @Override
  public LiveParkingAvailabilityBindingModel setOnBookOnlineClicked(
      Function0<Unit> onBookOnlineClicked) {
    onMutation();
    this.onBookOnlineClicked = onBookOnlineClicked;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Default layout that Epoxy inflates for this model.
    return R.layout.item_live_parking_availability;
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a mutation made during the bind is caught with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder boundInfo, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Catches setter calls made between addTo and the first bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LiveParkingAvailabilityBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveParkingAvailabilityBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    // Prints only the availability model; neither click callback appears.
    return "ItemLiveParkingAvailabilityBindingModel_{"
        + "model=" + model
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LiveParkingAvailabilityBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LiveParkingAvailabilityBindingModel that = (LiveParkingAvailabilityBindingModel) o;
    // Models differ if only one of them has a bound listener, even when every field matches.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    // Callbacks compare with equals, so a callback instance that is not equal to the previous one
    // makes the models unequal and forces a rebind.
    if (onDirectionClicked != null ? !onDirectionClicked.equals(that.onDirectionClicked) : that.onDirectionClicked != null) {
      return false;
    }
    if (onBookOnlineClicked != null ? !onBookOnlineClicked.equals(that.onBookOnlineClicked) : that.onBookOnlineClicked != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // Example: super hash 3 with a listener set gives 3 * 31 + 1 = 94. The model step gives 94 *
    // 923521 = 86810974 plus the model hash. The two callbacks are then folded in with 31 each.
    result = 923521 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (onDirectionClicked != null ? onDirectionClicked.hashCode() : 0);
    result = 31 * result + (onBookOnlineClicked != null ? onBookOnlineClicked.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false for a variable id the layout does not declare. That first failure
    // throws, and the remaining variables are not set.
    if (!binding.setVariable(BR.model, model)) {
      throw new IllegalStateException("The attribute model was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.onDirectionClicked, onDirectionClicked)) {
      throw new IllegalStateException("The attribute onDirectionClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.onBookOnlineClicked, onBookOnlineClicked)) {
      throw new IllegalStateException("The attribute onBookOnlineClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // A different previous model class gives no baseline, so every variable is set and checked.
    if (!(previousModel instanceof LiveParkingAvailabilityBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    LiveParkingAvailabilityBindingModel that = (LiveParkingAvailabilityBindingModel) previousModel;
    // Unchanged values are skipped. The result of setVariable is not checked on this path, so a
    // missing variable goes unreported here.
    if (model != null ? !model.equals(that.model) :  that.model != null) {
      binding.setVariable(BR.model, model);
    }
    if (onDirectionClicked != null ? !onDirectionClicked.equals(that.onDirectionClicked) :  that.onDirectionClicked != null) {
      binding.setVariable(BR.onDirectionClicked, onDirectionClicked);
    }
    if (onBookOnlineClicked != null ? !onBookOnlineClicked.equals(that.onBookOnlineClicked) :  that.onBookOnlineClicked != null) {
      binding.setVariable(BR.onBookOnlineClicked, onBookOnlineClicked);
    }
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // The model is added before its state is recorded for the bind-time hash checks.
    addWithDebugValidation(modelCollector);
  }
}
