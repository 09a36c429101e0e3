/*
 * Epoxy list model for the item_earlier_flights layout. It carries a single callback, onEarlier,
 * into the data-binding variable of the same name. Its lifecycle matches the other binding models:
 * values are set before addTo, and the hash is checked before and after each bind. On a rebind
 * from an earlier instance of this class, the variable is set again only when the callback
 * differs.
 */
package res;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.databinding.ViewDataBinding;
import com.selnolin.BR;
import com.selnolin.R;

public class EarlierFlightsBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, EarlierFlightsBindingModelBuilder {
  /**
   * Only whether this is set counts in equals and hashCode; when it is set, it is notified after
   * each bind.
   */
  private com.airbnb.epoxy.OnModelBoundListener<EarlierFlightsBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private Function0<Unit> onEarlier;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_earlier_flights;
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
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder boundInfo, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EarlierFlightsBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EarlierFlightsBindingModel id(Number... key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    // Prints no field values, so two models with different callbacks print the same prefix.
    return "ItemEarlierFlightsBindingModel_{}" + super.toString();
  }

  @Override
  public EarlierFlightsBindingModel setOnEarlier(Function0<Unit> onEarlier) {
    // The change is flagged before the write, so a model that is already added is rejected before
    // onEarlier changes.
    onMutation();
    this.onEarlier = onEarlier;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EarlierFlightsBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EarlierFlightsBindingModel that = (EarlierFlightsBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (onEarlier != null ? !onEarlier.equals(that.onEarlier) : that.onEarlier != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // Example: super hash 7 with a listener set and onEarlier null gives 7 * 31 + 1 = 218, then
    // 218 * 923521 + 0 = 201327578.
    result = 923521 * result + (onEarlier != null ? onEarlier.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Throws when the layout has no onEarlier variable, so a renamed layout variable shows up on
    // the first full bind and not as a silent no-op.
    if (!binding.setVariable(BR.onEarlier, onEarlier)) {
      throw new IllegalStateException("The attribute onEarlier was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to compare, so every variable goes
    // through the checked path.
    if (!(previousModel instanceof EarlierFlightsBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    EarlierFlightsBindingModel that = (EarlierFlightsBindingModel) previousModel;
    // When the callback is equal to the previous one, the setVariable call is skipped entirely.
    if (onEarlier != null ? !onEarlier.equals(that.onEarlier) :  that.onEarlier != null) {
      binding.setVariable(BR.onEarlier, onEarlier);
    }
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // The model is added first, then its state is recorded for the bind-time checks.
    addWithDebugValidation(modelCollector);
  }
}
