/*
 * Epoxy data-binding model for a book-now row, binding enabled, loading and a click callback to
 * the layout's enabled, isLoading and onClick variables. Each setter calls onMutation before
 * assigning, and equals and hashCode fold in all three values plus the presence of a bind
 * listener. addTo stores the resulting hash, which handlePreBind and handlePostBind compare to
 * detect changes made after adding. On rebinding against a previous model of this class, only the
 * variables whose values differ are written.
 */
package res;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import com.selnolin.BR;
import com.selnolin.R;

// @formatter:off
public class ParkingProductBookNowItemModel
    extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, ParkingProductBookNowModelBuilder
 {
  /**
   * Run after each bind when present; equality and the hash see only whether it is null.
   */
  private com.airbnb.epoxy.OnModelBoundListener<ParkingProductBookNowItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;
  /**
   * Boxed, so null is a third possible value that is bound as is and compared null-safely.
   */
  private Boolean enabled;
  /**
   * Bound to the isLoading variable, not a variable called loading.
   */
  private Boolean loading;
  private Function0 clickListener;
  @Override()  protected int getDefaultLayout() {
    // The layout must define enabled, isLoading and onClick, or the full bind throws.
    return R.layout.item_parking_product_book_now;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ParkingProductBookNowItemModel)) return false;
    if (!super.equals(o)) return false;
    ParkingProductBookNowItemModel that = (ParkingProductBookNowItemModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (this.enabled != null ? !this.enabled.equals(that.enabled) : that.enabled != null) {
      return false;
    }
    if (this.loading != null ? !this.loading.equals(that.loading) : that.loading != null) {
      return false;
    }
    if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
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
    // enabled, loading and clickListener are mixed in that order, so swapping the two flags (true,
    // false versus false, true) yields different hashes.
    result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
    result = 31 * result + (loading != null ? loading.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Variables are set in the order enabled, isLoading, onClick; the first one missing from the
    // layout throws an IllegalStateException.
    if (!binding.setVariable(BR.enabled, enabled)) {
      throw new IllegalStateException("The attribute enabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.isLoading, loading)) {
      throw new IllegalStateException("The attribute isLoading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.onClick, clickListener)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // A previous model of another class cannot be diffed, so every variable is set.
    if (!(previousModel instanceof ParkingProductBookNowItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ParkingProductBookNowItemModel that = (ParkingProductBookNowItemModel) previousModel;
    // Example: loading changes from true to false while enabled and the callback stay equal, so
    // only isLoading is pushed to the binding.
    if (this.enabled != null ? !this.enabled.equals(that.enabled) : that.enabled != null) {
      binding.setVariable(BR.enabled, this.enabled);
    }
    if (this.loading != null ? !this.loading.equals(that.loading) : that.loading != null) {
      binding.setVariable(BR.isLoading, this.loading);
    }
    if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
      binding.setVariable(BR.onClick, this.clickListener);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public ParkingProductBookNowItemModel setEnabled(Boolean enabled) {
    // onMutation comes first so an edit after adding is rejected before the field changes.
    onMutation();
    this.enabled = enabled;
    return this;
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    com.airbnb.epoxy.OnModelBoundListener<ParkingProductBookNowItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null)  {
      // The listener runs before the validation below, so changes it makes are caught.
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Fails when a setter ran between addTo and this bind, because the stored hash no longer
    // matches.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ParkingProductBookNowItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // The click callback is omitted; both flags are printed.
    return "ItemParkingProductBookNowBindingModel_{"
        + "enabled=" + enabled
        + ", isLoading=" + loading
        + "}"
        + super.toString();
  }

  @Override
  public ParkingProductBookNowItemModel setId(CharSequence key) {
    // Epoxy turns the string key into this model's long id.
    super.id(key);
    return this;
  }

  @Override
  public ParkingProductBookNowItemModel setLoading(Boolean loading) {
    onMutation();
    // Goes through onMutation like the other setters, since loading is part of the hash.
    this.loading = loading;
    return this;
  }

  @Override
  public ParkingProductBookNowItemModel setClickListener(Function0 clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Stores the hash used as the baseline by both bind-time checks.
    addWithDebugValidation(controller);
  }
}
// @formatter:on
