/*
 * Epoxy list model that puts a selectable credit card item and a click callback into the
 * item_credit_card data-binding layout. Callers set both values through the chained setters before
 * the model is added. addTo registers the model with a controller, and the pre- and post-bind
 * hooks then check that its hash has not changed since it was added. On a rebind from an earlier
 * model of this class, only the variables whose values differ are pushed to the binding. Otherwise
 * both variables are set, and a layout that lacks either one fails at once.
 */
package res;

import kotlin.jvm.functions.Function0;

import androidx.databinding.ViewDataBinding;

import app.ui.model.SelectableItem;

import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel;
import com.selnolin.BR;
import com.selnolin.R;

public class CreditCardBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, CreditCardBuilder {
  /**
   * Only whether this is set counts in equals and hashCode; when it is set, handlePostBind hands
   * every bind of this model to it.
   */
  private com.airbnb.epoxy.OnModelBoundListener<CreditCardBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private Function0 onClick;
  private SelectableItem<CreditCardUIModel> creditCard;

  @Override
  public CreditCardBindingModel setItem(SelectableItem<CreditCardUIModel> creditCard) {
    // onMutation runs before the field is written, so Epoxy can reject a change to a model that is
    // already added before any state moves.
    onMutation();
    this.creditCard = creditCard;
    return this;
  }

  public SelectableItem<CreditCardUIModel> getCreditCard() {
    return creditCard;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_credit_card;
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
    // The check comes after the listener, so a listener that changes the model during the bind is
    // caught here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder boundInfo, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Catches a model that a setter changed after addTo but before its first bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CreditCardBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CreditCardBindingModel setId(CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  @Override
  public CreditCardBindingModel setOnClick(Function0 onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public String toString() {
    // Only creditCard and the superclass text are printed; onClick is left out of the string.
    return "ItemCreditCardBindingModel_{creditCard=" + creditCard
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CreditCardBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CreditCardBindingModel that = (CreditCardBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Callbacks are compared with equals, so a callback instance that is not equal to the previous
    // one makes the two models differ and leads to a rebind.
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      return false;
    }
    if (creditCard != null ? !creditCard.equals(that.creditCard) : that.creditCard != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: the listener adds only 1 or 0. The next step multiplies by 923521 (31 to the
    // fourth power) rather than 31. Example: super hash 2 with no listener gives 62, then 62 *
    // 923521 plus the onClick hash.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 923521 * result + (onClick != null ? onClick.hashCode() : 0);
    result = 31 * result + (creditCard != null ? creditCard.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with that id. The first
    // missing variable throws, and the variables after it are not set.
    if (!binding.setVariable(BR.onClick, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.creditCard, creditCard)) {
      throw new IllegalStateException("The attribute creditCard was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // A previous model of another class gives nothing to compare against, so the full path sets
    // every variable.
    if (!(previousModel instanceof CreditCardBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CreditCardBindingModel that = (CreditCardBindingModel) previousModel;
    // Only changed values are pushed. The result of setVariable is not checked on this path, so a
    // missing variable raises no error here.
    if (onClick != null ? !onClick.equals(that.onClick) :  that.onClick != null) {
      binding.setVariable(BR.onClick, onClick);
    }
    if (creditCard != null ? !creditCard.equals(that.creditCard) :  that.creditCard != null) {
      binding.setVariable(BR.creditCard, creditCard);
    }
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Runs after super.addTo, so the model is in the controller before Epoxy records the state
    // that the bind hooks later validate.
    addWithDebugValidation(modelCollector);
  }
}
