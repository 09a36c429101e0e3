/*
 * Epoxy model for a full-width GoogleWalletReferenceView that shows a QR code bitmap and an
 * optional wallet control with a click callback. The bitmap is required: setReference rejects null
 * and marks bit 0 of requiredFields, and addTo throws if it was never set. Visibility is compared
 * by value, while equals and hashCode look at the bitmap and the callback only by whether they are
 * null. Setters call onMutation, and handlePreBind and handlePostBind check that the model's state
 * still matches its state when it was added.
 */
package com.selnolin.parking.booking.details.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model that binds a {@link GoogleWalletReferenceView}.
 */
public class QrCodeRowModel extends EpoxyModel<GoogleWalletReferenceView>
    implements GeneratedModel<GoogleWalletReferenceView>, BookingReferenceQrViewModelBuilder {

  private OnModelBoundListener<QrCodeRowModel, GoogleWalletReferenceView> boundListener;

  /**
   * Required; set only through setReference, which rejects null.
   */
  private Bitmap qrCode;

  private final BitSet requiredFields = new BitSet(3);

  /**
   * Defaults to false, so the view receives false unless setGoogleWalletVisible(true) is called.
   */
  private boolean isGoogleWalletVisible = false;

  private Function0<Unit> googleWalletClick = null;

  @Override
  protected int getDefaultLayout() {
    // No layout resource exists for this model, because buildView creates the view, so this path
    // always throws.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void bind(GoogleWalletReferenceView view) {
    super.bind(view);
    view.setGoogleWalletVisible(isGoogleWalletVisible);
    view.setReference(qrCode);
    view.setOnGoogleWalletClick(googleWalletClick);
  }

  @Override
  public void bind(GoogleWalletReferenceView view, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof QrCodeRowModel)) {
      bind(view);
      return;
    }
    QrCodeRowModel that = (QrCodeRowModel) previouslyBoundModel;
    super.bind(view);
    if (isGoogleWalletVisible != that.isGoogleWalletVisible) {
      view.setGoogleWalletVisible(isGoogleWalletVisible);
    }
    // The bitmap and the click callback are only compared by nullness.
    if ((qrCode == null) != (that.qrCode == null)) {
      view.setReference(qrCode);
    }
    if ((googleWalletClick == null) != (that.googleWalletClick == null)) {
      view.setOnGoogleWalletClick(googleWalletClick);
    }
  }

  @Override
  public GoogleWalletReferenceView buildView(ViewGroup parent) {
    GoogleWalletReferenceView view = new GoogleWalletReferenceView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public QrCodeRowModel setGoogleWalletVisible(boolean isGoogleWalletVisible) {
    onMutation();
    this.isGoogleWalletVisible = isGoogleWalletVisible;
    return this;
  }

  @Override
  public void handlePostBind(final GoogleWalletReferenceView object, int position) {
    if (boundListener != null) {
      // The listener runs before the check, so any change it makes to the model is reported.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof QrCodeRowModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    QrCodeRowModel that = (QrCodeRowModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Two models holding different non-null bitmaps compare equal here, so Epoxy's diffing sees no
    // change when only the QR image is replaced.
    if ((qrCode == null) != (that.qrCode == null)) {
      return false;
    }
    if (isGoogleWalletVisible != that.isGoogleWalletVisible) {
      return false;
    }
    return (googleWalletClick == null) == (that.googleWalletClick == null);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GoogleWalletReferenceView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public QrCodeRowModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public QrCodeRowModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 923521 * result + (qrCode != null ? 1 : 0);
    result = 31 * result + (isGoogleWalletVisible ? 1 : 0);
    // Take a super hash of 1, no listener, a bitmap, visibility true and a callback. The steps
    // give 31, then 28629152, then 887503713, then 27512615104, which wraps to 1742811328 in int
    // arithmetic.
    result = 31 * result + (googleWalletClick != null ? 1 : 0);
    return result;
  }

  @Override
  public QrCodeRowModel setOnGoogleWalletClick(Function0<Unit> googleWalletClick) {
    onMutation();
    this.googleWalletClick = googleWalletClick;
    return this;
  }

  @Override
  public QrCodeRowModel setReference(Bitmap qrCode) {
    // The null check runs first, so a rejected bitmap neither marks the bit nor calls onMutation.
    if (qrCode == null) {
      throw new IllegalArgumentException("reference cannot be null");
    }
    requiredFields.set(0);
    onMutation();
    this.qrCode = qrCode;
    return this;
  }

  @Override
  public void unbind(GoogleWalletReferenceView object) {
    super.unbind(object);
    // Only the callback is cleared; the bitmap and visibility stay on the view until the next bind
    // replaces them.
    object.setOnGoogleWalletClick(null);
  }

  @Override
  public String toString() {
    // The callback is omitted; the text shows the bitmap's own string and the visibility flag.
    return "BookingReferenceQrViewModel_{"
        + "reference_Bitmap=" + qrCode
        + ", googleWalletVisible_Boolean=" + isGoogleWalletVisible
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model added without a bitmap fails here with IllegalStateException.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setReference");
    }
  }
}
