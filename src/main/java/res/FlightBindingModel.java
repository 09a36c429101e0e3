/*
 * Epoxy list model that binds a flight item, seven display values and a tap callback into the
 * item_flights data-binding layout. Every setter flags the change and then writes one field. The
 * model is then added through addTo, and its hash is checked before and after each bind. equals,
 * hashCode and both bind paths walk the nine fields in declaration order. On a rebind from an
 * earlier model of this class, each field is compared on its own and only the differing ones reach
 * the binding. Otherwise all nine are set, and the first variable the layout lacks throws.
 */
package res;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.databinding.ViewDataBinding;

import com.selnolin.dalrator.flights.model.FlightUIModel;
import com.selnolin.BR;
import com.selnolin.R;

public class FlightBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, FlightBindingModelBuilder {
  /**
   * Only whether this is set counts in equals and hashCode; handlePostBind hands every bind to it
   * when it is set.
   */
  private com.airbnb.epoxy.OnModelBoundListener<FlightBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Each field below becomes one layout variable of the same name. A null is passed through to the
   * layout as null.
   */
  private FlightUIModel item;
  private String statusText;
  private String arrivalExpectedTime;
  private String airportName;
  private String originalTime;
  private String currentTime;
  private String timesContentDescription;
  /**
   * Boxed, so null is a third state besides true and false. Null and false count as different
   * values in equals and in the rebind diff.
   */
  private Boolean flightCancelled;
  /**
   * Included in equals, hashCode and binding, but left out of toString.
   */
  private Function0<Unit> onFlight;

  @Override
  public FlightBindingModel setItem(FlightUIModel item) {
    // Each setter calls onMutation before writing, so a model that is already added is rejected
    // before any field changes.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public FlightBindingModel setStatusText(String statusText) {
    onMutation();
    this.statusText = statusText;
    return this;
  }

  @Override
  public FlightBindingModel setArrivalExpectedTime(String arrivalExpectedTime) {
    onMutation();
    this.arrivalExpectedTime = arrivalExpectedTime;
    return this;
  }

  @Override
  public FlightBindingModel setAirportName(String airportName) {
    onMutation();
    this.airportName = airportName;
    return this;
  }

  @Override
  public FlightBindingModel setOriginalTime(String originalTime) {
    onMutation();
    this.originalTime = originalTime;
    return this;
  }

  @Override
  public FlightBindingModel setCurrentTime(String currentTime) {
    onMutation();
    this.currentTime = currentTime;
    return this;
  }

  @Override
  public FlightBindingModel setTimesContentDescription(String timesContentDescription) {
    onMutation();
    this.timesContentDescription = timesContentDescription;
    return this;
  }

  @Override
  public FlightBindingModel setFlightCancelled(Boolean flightCancelled) {
    onMutation();
    this.flightCancelled = flightCancelled;
    return this;
  }

  @Override
  public FlightBindingModel setOnFlight(Function0<Unit> onFlight) {
    onMutation();
    this.onFlight = onFlight;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when the model does not set a layout of its own.
    return R.layout.item_flights;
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
    // The check follows the listener, so changes that the listener makes during the bind are
    // reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder boundInfo, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Detects setter calls made after addTo but before the first bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FlightBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FlightBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    // Lists all display fields but omits onFlight and the bound listener.
    return "ItemFlightsBindingModel_{"
        + "item=" + item
        + ", statusText=" + statusText
        + ", arrivalExpectedTime=" + arrivalExpectedTime
        + ", airportName=" + airportName
        + ", originalTime=" + originalTime
        + ", currentTime=" + currentTime
        + ", timesContentDescription=" + timesContentDescription
        + ", flightCancelled=" + flightCancelled
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FlightBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FlightBindingModel that = (FlightBindingModel) o;
    // A listener on one model and not on the other is enough to make them unequal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // The first unequal field returns false, so the fields after it are not compared. Strings
    // match by content, not by identity.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if (statusText != null ? !statusText.equals(that.statusText) : that.statusText != null) {
      return false;
    }
    if (arrivalExpectedTime != null ? !arrivalExpectedTime.equals(that.arrivalExpectedTime) : that.arrivalExpectedTime != null) {
      return false;
    }
    if (airportName != null ? !airportName.equals(that.airportName) : that.airportName != null) {
      return false;
    }
    if (originalTime != null ? !originalTime.equals(that.originalTime) : that.originalTime != null) {
      return false;
    }
    if (currentTime != null ? !currentTime.equals(that.currentTime) : that.currentTime != null) {
      return false;
    }
    if (timesContentDescription != null ? !timesContentDescription.equals(that.timesContentDescription) : that.timesContentDescription != null) {
      return false;
    }
    // Boolean.equals compares by value, so two separately boxed trues are equal, but null and
    // false are not.
    if (flightCancelled != null ? !flightCancelled.equals(that.flightCancelled) : that.flightCancelled != null) {
      return false;
    }
    // An onFlight callback that is not equal to the previous one makes otherwise identical flights
    // unequal.
    if (onFlight != null ? !onFlight.equals(that.onFlight) : that.onFlight != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: super hash 1 with no listener gives 31. The item step multiplies by 923521, giving
    // 28629151 plus the item hash. Each later field multiplies by 31 again, and products past the
    // int range wrap around.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 923521 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (statusText != null ? statusText.hashCode() : 0);
    result = 31 * result + (arrivalExpectedTime != null ? arrivalExpectedTime.hashCode() : 0);
    result = 31 * result + (airportName != null ? airportName.hashCode() : 0);
    result = 31 * result + (originalTime != null ? originalTime.hashCode() : 0);
    result = 31 * result + (currentTime != null ? currentTime.hashCode() : 0);
    result = 31 * result + (timesContentDescription != null ? timesContentDescription.hashCode() : 0);
    result = 31 * result + (flightCancelled != null ? flightCancelled.hashCode() : 0);
    result = 31 * result + (onFlight != null ? onFlight.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Variables are set in field order. If the layout lacks statusText, item is already set when
    // the exception is thrown, and the later variables are not set.
    if (!binding.setVariable(BR.item, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.statusText, statusText)) {
      throw new IllegalStateException("The attribute statusText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.arrivalExpectedTime, arrivalExpectedTime)) {
      throw new IllegalStateException("The attribute arrivalExpectedTime was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.airportName, airportName)) {
      throw new IllegalStateException("The attribute airportName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.originalTime, originalTime)) {
      throw new IllegalStateException("The attribute originalTime was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.currentTime, currentTime)) {
      throw new IllegalStateException("The attribute currentTime was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.timesContentDescription, timesContentDescription)) {
      throw new IllegalStateException("The attribute timesContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // The boxed value goes to the layout as is, so a null reaches the layout expression unchanged.
    if (!binding.setVariable(BR.flightCancelled, flightCancelled)) {
      throw new IllegalStateException("The attribute flightCancelled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.onFlight, onFlight)) {
      throw new IllegalStateException("The attribute onFlight was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // A previous model of another class cannot be compared field by field, so the full path runs
    // and its missing-variable checks apply.
    if (!(previousModel instanceof FlightBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    FlightBindingModel that = (FlightBindingModel) previousModel;
    // Each field is compared on its own. Only differing values are pushed, and the result of
    // setVariable is ignored on this path.
    if (item != null ? !item.equals(that.item) :  that.item != null) {
      binding.setVariable(BR.item, item);
    }
    if (statusText != null ? !statusText.equals(that.statusText) :  that.statusText != null) {
      binding.setVariable(BR.statusText, statusText);
    }
    if (arrivalExpectedTime != null ? !arrivalExpectedTime.equals(that.arrivalExpectedTime) :  that.arrivalExpectedTime != null) {
      binding.setVariable(BR.arrivalExpectedTime, arrivalExpectedTime);
    }
    if (airportName != null ? !airportName.equals(that.airportName) :  that.airportName != null) {
      binding.setVariable(BR.airportName, airportName);
    }
    if (originalTime != null ? !originalTime.equals(that.originalTime) :  that.originalTime != null) {
      binding.setVariable(BR.originalTime, originalTime);
    }
    if (currentTime != null ? !currentTime.equals(that.currentTime) :  that.currentTime != null) {
      binding.setVariable(BR.currentTime, currentTime);
    }
    if (timesContentDescription != null ? !timesContentDescription.equals(that.timesContentDescription) :  that.timesContentDescription != null) {
      binding.setVariable(BR.timesContentDescription, timesContentDescription);
    }
    // A change between null and false counts as a change and is pushed.
    if (flightCancelled != null ? !flightCancelled.equals(that.flightCancelled) :  that.flightCancelled != null) {
      binding.setVariable(BR.flightCancelled, flightCancelled);
    }
    if (onFlight != null ? !onFlight.equals(that.onFlight) :  that.onFlight != null) {
      binding.setVariable(BR.onFlight, onFlight);
    }
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // The model is added first, and its state is then recorded for the pre- and post-bind hash
    // checks.
    addWithDebugValidation(modelCollector);
  }
}
