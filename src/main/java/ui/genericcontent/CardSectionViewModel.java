/*
 * Describes a full-width list row whose view, inflated from a layout, shows a single optional
 * title. The title is kept as StringAttributeData created with a null default and is resolved with
 * the view's context when bound. When the previous model was of this class, the title reaches the
 * view only if it changed. No value is required, so addTo only adds the model with the base
 * class's debug checks.
 */
package ui.genericcontent;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.jalsanix.dap.ui.genericcontent.CardSectionView;
import com.selnolin.R;

public class CardSectionViewModel extends EpoxyModel<CardSectionView>
    implements GeneratedModel<CardSectionView>, CardSectionModelBuilder {
  private OnModelBoundListener<CardSectionViewModel, CardSectionView> onBoundListener_Epoxy_GeneratedModel;
  /**
   * Built with a null default that setTitle may overwrite; setTitle itself has no null check.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData(null);

  @Override
  protected int getDefaultLayout() {
    return R.layout.card_section;
  }

  /**
   * Taking the whole span count makes the card cover every column of a grid.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void bind(CardSectionView object) {
    super.bind(object);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(CardSectionView object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to diff, so the title is bound in
    // full.
    if (!(previousModel instanceof CardSectionViewModel)) {
      bind(object);
      return;
    }
    CardSectionViewModel that = (CardSectionViewModel) previousModel;
    super.bind(object);
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(final CardSectionView object, int position) {
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    // Placed after the listener so edits the listener makes to the model during binding are
    // detected.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder builder, CardSectionView object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CardSectionViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CardSectionViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CardSectionViewModel that = (CardSectionViewModel) o;
    // The listener counts toward equality only by presence, not identity.
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    return true;
  }

  @Override
  public CardSectionViewModel id(Number... _epoxyIdHashCodes) {
    super.id(_epoxyIdHashCodes);
    return this;
  }

  @Override
  public CardSectionViewModel setTitle(CharSequence title) {
    // Marks the change through onMutation before storing the title; null is passed on to
    // StringAttributeData unchecked.
    onMutation();

    title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public void unbind(CardSectionView object) {
    super.unbind(object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 equals 31 × 31 × 31, the same as three steps of 31 * result + 0.
    result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // three further listener slots are always unset and hash as zero
    result = 29791 * result;
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CardSectionViewModel_{"
        + "title_StringAttributeData=" + title_StringAttributeData
        + "}"
        + super.toString();
  }

  /**
   * No field is required, so nothing is checked after the model is added.
   */
  @Override
  public void addTo(EpoxyController model) {
    super.addTo(model);
    super.addWithDebugValidation(model);
  }
}
