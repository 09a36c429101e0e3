/*
 * Epoxy data-binding model for the expandable header of a parking product body, binding an
 * expanded flag to isExpanded and an expand callback to onExpand. Setters go through onMutation,
 * and equals and hashCode include both fields plus the presence of a bind listener, so the hash
 * stored by addTo lets the pre-bind and post-bind checks catch changes made after adding. When the
 * previous model is of the same class, only a changed flag or callback is written to the binding.
 */
package res;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import com.selnolin.BR;
import com.selnolin.R;

// @formatter:off
public class ParkingProductBodyHeaderItemModel
    extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, ParkingProductBodyHeaderModelBuilder
 {
  /**
   * Set through setOnBindListener and run after each bind; only whether it is null affects
   * equality.
   */
  private com.airbnb.epoxy.OnModelBoundListener<ParkingProductBodyHeaderItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;
  /**
   * Boxed, so null is allowed; it is compared null-safely and bound to isExpanded as is.
   */
  private Boolean expanded;
  /**
   * Raw Function0 bound to onExpand; changes are detected with the callback object's own equals.
   */
  private Function0 expandListener;
  @Override()  protected int getDefaultLayout() {
    // The layout must declare isExpanded and onExpand, or the full bind throws.
    return R.layout.item_parking_product_body_header;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ParkingProductBodyHeaderItemModel)) return false;
    if (!super.equals(o)) return false;
    ParkingProductBodyHeaderItemModel that = (ParkingProductBodyHeaderItemModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (this.expanded != null ? !this.expanded.equals(that.expanded) : that.expanded != null) {
      return false;
    }
    if (this.expandListener != null ? !this.expandListener.equals(that.expandListener) : that.expandListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Boolean.hashCode gives one fixed value for true and another for false, so toggling the flag
    // changes the hash; null adds 0.
    result = 31 * result + (expanded != null ? expanded.hashCode() : 0);
    result = 31 * result + (expandListener != null ? expandListener.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout lacks the variable, which is reported as an
    // IllegalStateException.
    if (!binding.setVariable(BR.isExpanded, expanded)) {
      throw new IllegalStateException("The attribute isExpanded was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.onExpand, expandListener)) {
      throw new IllegalStateException("The attribute onExpand was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // For a first bind or a previous model of another class, both variables are set.
    if (!(previousModel instanceof ParkingProductBodyHeaderItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ParkingProductBodyHeaderItemModel that = (ParkingProductBodyHeaderItemModel) previousModel;
    // Example: expanded goes from false to true while the same listener is kept, so only
    // isExpanded is set and onExpand is untouched.
    if (this.expanded != null ? !this.expanded.equals(that.expanded) : that.expanded != null) {
      binding.setVariable(BR.isExpanded, this.expanded);
    }
    if (this.expandListener != null ? !this.expandListener.equals(that.expandListener) : that.expandListener != null) {
      binding.setVariable(BR.onExpand, this.expandListener);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    com.airbnb.epoxy.OnModelBoundListener<ParkingProductBodyHeaderItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null)  {
      // Runs before the state check so changes made by the listener are detected.
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Fails when a setter was called after addTo, since the hash then differs from the recorded
    // one.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ParkingProductBodyHeaderItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ParkingProductBodyHeaderItemModel setId(CharSequence key) {
    // The long id is derived from the string key by Epoxy, so the same key always gives the same
    // id.
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    // Only the expanded flag is shown; the expand callback is omitted.
    return "ItemParkingProductBodyHeaderBindingModel_{"
        + "isExpanded=" + expanded
        + "}"
        + super.toString();
  }

  @Override
  public ParkingProductBodyHeaderItemModel setExpanded(Boolean expanded) {
    // onMutation precedes the write, so a rejected edit leaves the old flag in place.
    onMutation();
    this.expanded = expanded;
    return this;
  }

  @Override
  public ParkingProductBodyHeaderItemModel setOnBindListener(
      com.airbnb.epoxy.OnModelBoundListener<ParkingProductBodyHeaderItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener) {
    // The listener counts toward equality by presence, so setting it is checked like any other
    // mutation.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ParkingProductBodyHeaderItemModel setExpandListener(Function0 expandListener) {
    onMutation();
    this.expandListener = expandListener;
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the hash after adding, which the two bind-time checks compare against.
    addWithDebugValidation(controller);
  }
}
// @formatter:on
