/*
 * Describes one full-width list row whose view, inflated from a layout, shows a header text and a
 * body text, as a model for an Epoxy controller. Callers set both texts through chained setters,
 * and each setter records in a bit set that it ran; addTo then throws if either text was never
 * given. Text is held as StringAttributeData and turned into a string with the view's context only
 * at bind time. When the previous model bound to the view was of this class, only texts that
 * differ are pushed to the view. equals and hashCode cover the same texts so the controller can
 * tell changed rows apart.
 */
package ui.genericcontent;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.jalsanix.dap.ui.genericcontent.AppVersionSectionView;

import com.selnolin.R;
import java.util.BitSet;

public class AppVersionSectionViewModel extends EpoxyModel<AppVersionSectionView>
    implements GeneratedModel<AppVersionSectionView>, AppVersionSectionViewModelBuilder {
  private OnModelBoundListener<AppVersionSectionViewModel, AppVersionSectionView> onBoundListener_Epoxy_GeneratedModel;
  /**
   * Bit 0 marks the header as set and bit 1 the body; addTo reads both.
   */
  private final BitSet assignedFlags = new BitSet(2);
  private StringAttributeData header_StringAttributeData = new StringAttributeData();

  private StringAttributeData body_StringAttributeData = new StringAttributeData();

  @Override
  protected int getDefaultLayout() {
    return R.layout.app_version_section;
  }

  /**
   * Returning the whole span count makes the row fill every column of a grid, for example 3 of 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void bind(AppVersionSectionView object) {
    super.bind(object);
    object.setBody(body_StringAttributeData.toString(object.getContext()));
    object.setHeader(header_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(AppVersionSectionView object, EpoxyModel previousModel) {
    // A missing previous model, or one of another class, gives no baseline to diff against, so
    // every text is bound in full.
    if (!(previousModel instanceof AppVersionSectionViewModel)) {
      bind(object);
      return;
    }
    AppVersionSectionViewModel that = (AppVersionSectionViewModel) previousModel;
    super.bind(object);
    // Only a body that differs from the previous model's reaches the view, which avoids a
    // redundant setBody when the same content is rebound.
    if ((body_StringAttributeData != null ? !body_StringAttributeData.equals(that.body_StringAttributeData) : that.body_StringAttributeData != null)) {
      object.setBody(body_StringAttributeData.toString(object.getContext()));
    }
    if ((header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData != null)) {
      object.setHeader(header_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Fills the body text that addTo checks through bit 1; a null argument throws
   * IllegalArgumentException.
   */
  @Override
  public AppVersionSectionViewModel setDescription(CharSequence body) {
    onMutation();

    this.assignedFlags.set(1);

    if (body == null) {
      throw new IllegalArgumentException("body cannot be null");
    }

    body_StringAttributeData.setValue(body);
    return this;
  }

  @Override
  public void handlePostBind(final AppVersionSectionView object, int position) {
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that edits this model during binding is caught
    // here.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder builder, AppVersionSectionView object,
      int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AppVersionSectionViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AppVersionSectionViewModel that = (AppVersionSectionViewModel) o;
    // The bound listener counts toward equality only by whether it is set, not by which listener
    // it is.
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData != null)) {
      return false;
    }
    if ((body_StringAttributeData != null ? !body_StringAttributeData.equals(that.body_StringAttributeData) : that.body_StringAttributeData != null)) {
      return false;
    }
    return true;
  }

  @Override
  public AppVersionSectionViewModel setHeader(CharSequence header) {
    onMutation();

    this.assignedFlags.set(0);

    if (header == null) {
      throw new IllegalArgumentException("header cannot be null");
    }

    header_StringAttributeData.setValue(header);
    return this;
  }

  @Override
  public AppVersionSectionViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AppVersionSectionViewModel idNumbers(Number... _epoxyIdHashCodes) {
    super.id(_epoxyIdHashCodes);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A set listener adds 1 and an unset one adds 0, matching equals; the multiply by 29791 that
    // follows equals 31 × 31 × 31, the same as three steps of 31 * result + 0.
    result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // three further listener slots are always unset and hash as zero
    result = 29791 * result;
    result = 31 * result + (header_StringAttributeData != null ? header_StringAttributeData.hashCode() : 0);
    result = 31 * result + (body_StringAttributeData != null ? body_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public void unbind(AppVersionSectionView object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    return "AppVersionSectionViewModel_{"
        + "header_StringAttributeData=" + header_StringAttributeData
        + ", body_StringAttributeData=" + body_StringAttributeData
        + "}"
        + super.toString();
  }

  /**
   * Bit 1 (body) is checked before bit 0 (header), so a model with neither set reports the body
   * first.
   */
  @Override
  public void addTo(EpoxyController model) {
    super.addTo(model);
    super.addWithDebugValidation(model);

    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setBody");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setHeader");
    }
  }
}
