/*
 * Epoxy model that shows one PaymentDetailsUIModel in a full-width PaymentDetailsView created in
 * code. The payment details are required: setPaymentDetails rejects null and marks bit 0 of
 * requiredFields, and addTo throws if that bit is still clear. When rebinding against an earlier
 * model of the same class, the view is updated only if the payment details are not equal. Those
 * same details feed equals and hashCode, which Epoxy's diffing relies on.
 */
package com.selnolin.parking.booking.details.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.selnolin.dalrator.parking.booking.model.PaymentDetailsUIModel;

import java.util.BitSet;

/**
 * Model that binds {@link PaymentDetailsView}.
 */
public class PaymentDetailsRowModel
    extends EpoxyModel<PaymentDetailsView>
    implements GeneratedModel<PaymentDetailsView>, BookingDetailsPaymentDetailsViewModelBuilder {
  private OnModelBoundListener<PaymentDetailsRowModel, PaymentDetailsView> boundListener;

  private PaymentDetailsUIModel paymentDetails;

  /**
   * One bit per required attribute; bit 0 stands for paymentDetails and stays set once a value is
   * given.
   */
  private final BitSet requiredFields = new BitSet(1);

  public PaymentDetailsRowModel() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model added without payment details fails here with IllegalStateException.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setPaymentDetails");
    }
  }

  @Override
  public void unbind(PaymentDetailsView object) {
    super.unbind(object);
  }

  @Override
  public void bind(PaymentDetailsView holder) {
    super.bind(holder);
    holder.setPaymentDetails(paymentDetails);
  }

  @Override
  public void bind(PaymentDetailsView holder, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof PaymentDetailsRowModel)) {
      bind(holder);
      return;
    }
    PaymentDetailsRowModel that = (PaymentDetailsRowModel) previouslyBoundModel;
    super.bind(holder);
    // Equal details, judged by PaymentDetailsUIModel.equals, skip the view update.
    if (paymentDetails != null ? !paymentDetails.equals(that.paymentDetails) : that.paymentDetails != null) {
      holder.setPaymentDetails(paymentDetails);
    }
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public PaymentDetailsRowModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentDetailsRowModel  setPaymentDetails(PaymentDetailsUIModel paymentDetails) {
    // The null check comes before the bit is set and before onMutation, so a rejected call leaves
    // the model unchanged.
    if (paymentDetails == null) {
      throw new IllegalArgumentException("paymentDetails cannot be null");
    }
    requiredFields.set(0);
    onMutation();
    this.paymentDetails = paymentDetails;
    return this;
  }

  @Override
  public PaymentDetailsRowModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof PaymentDetailsRowModel)) {
      return false;
    }
    if(!super.equals(o)) {
      return false;
    }

    PaymentDetailsRowModel that = (PaymentDetailsRowModel)o;
    if((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if(paymentDetails != null ? !paymentDetails.equals(that.paymentDetails) : that.paymentDetails != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // The details contribute their full hash, not just a nullness flag; for example, a super hash
    // of 1, no listener and a details hash of 5 give 31 * 923521 + 5 = 28629156.
    result = 923521 * result + (paymentDetails != null ? paymentDetails.hashCode() : 0);
    return result;
  }

  @Override
  public PaymentDetailsView buildView(ViewGroup parent) {
    PaymentDetailsView view = new PaymentDetailsView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PaymentDetailsView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PaymentDetailsView object, int position) {
    if(boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full row width in any grid layout.
    return totalSpanCount;
  }

  @Override
  public String toString() {
    // The string includes the details object's own toString before the base model's text.
    return "BookingDetailsPaymentDetailsViewModel_{"
        + "paymentDetails_PaymentDetailsUIModel=" + paymentDetails
        + "}"
        + super.toString();
  }
}
