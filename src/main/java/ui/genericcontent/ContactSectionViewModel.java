/*
 * Epoxy model that feeds a HeaderItemsView built in code with a title, a ContactItem list and a
 * link-click callback. Values are stored by setters that call onMutation, and addTo requires the
 * item list. The full bind pushes every field, while the overload that takes a previous model
 * pushes only the differences. After binding, the bound listener runs, the model is checked for
 * changes made during bind, and the view's rebuildModels is called. unbind drops the callback.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.ViewGroup;

import app.genericcontent.items.ContactItem;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import java.util.BitSet;
import java.util.List;

public class ContactSectionViewModel extends EpoxyModel<HeaderItemsView> implements com.airbnb.epoxy.GeneratedModel<HeaderItemsView>, ContactSectionModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<ContactSectionViewModel, HeaderItemsView> boundListener;

  /**
   * Bit 0 alone is meaningful here; setItems sets it and addTo requires it.
   */
  private final BitSet requiredFlags = new BitSet(3);

  /**
   * Null until setItems runs; addTo throws if it is never set.
   */
  private List<ContactItem> items;

  /**
   * Resolved to a string with the view's context at bind time; it starts with a null value.
   */
  private StringAttributeData title = new StringAttributeData((CharSequence)null);

  /**
   * Optional click callback; null is handed to the view as is.
   */
  private Function1<? super GenericContentLink, Unit> onLinkClicked = null;

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so asking for a layout resource throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanSize, int position, int itemCount) {
    return spanSize;
  }

  @Override
  protected int getViewType() {
    // Every instance returns the constant view type 0.
    return 0;
  }

  @Override
  public void bind(HeaderItemsView object) {
    // Always sets the callback and title and assigns items straight to the view's field, with no
    // setter call for the list.
    super.bind(object);
    object.setOnLinkClicked(onLinkClicked);
    object.setTitle(title.toString(object.getContext()));
    object.items = items;
  }

  @Override
  public void bind(HeaderItemsView object, EpoxyModel previousModel) {
    // With no previous model of this class to compare against, everything is bound.
    if (!(previousModel instanceof ContactSectionViewModel)) {
      bind(object);
      return;
    }
    ContactSectionViewModel that = (ContactSectionViewModel) previousModel;
    super.bind(object);
    // Only a change between null and non-null re-sets the callback; a different non-null lambda is
    // not pushed.
    if ((onLinkClicked == null) != (that.onLinkClicked == null)) {
      object.setOnLinkClicked(onLinkClicked);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title.toString(object.getContext()));
    }
    // The items are compared with List.equals, so a new list with equal elements leaves the view's
    // field untouched.
    if (items != null ? !items.equals(that.items) : that.items != null) {
      object.items = items;
    }
  }

  @Override
  public HeaderItemsView buildView(ViewGroup parent) {
    HeaderItemsView view = new HeaderItemsView(parent.getContext());
    // Full parent width and wrap-content height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(HeaderItemsView object, int position) {
    // The listener runs before the mutation check, and rebuildModels comes last, once items and
    // title are on the view.
    com.airbnb.epoxy.OnModelBoundListener<ContactSectionViewModel, HeaderItemsView> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.rebuildModels();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, HeaderItemsView object,
      int position) {
    // Throws if the model was changed after it was added to the controller but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ContactSectionViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ContactSectionViewModel that = (ContactSectionViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (items != null ? !items.equals(that.items) : that.items != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if ((onLinkClicked == null) != (that.onLinkClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ContactSectionViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContactSectionViewModel setIds(Number... _numIds) {
    // Forms the Epoxy id from the given numbers.
    super.id(_numIds);
    return this;
  }

  @Override
  public ContactSectionViewModel setItems(List<ContactItem> items) {
    // Rejecting null first keeps the flag clear and skips onMutation, so addTo still reports the
    // missing list.
    if (items == null) {
      throw new IllegalArgumentException("items cannot be null");
    }
    // Records that items were supplied; addTo reads this bit.
    this.requiredFlags.set(0);
    onMutation();
    this.items = items;
    return this;
  }

  @Override
  public int hashCode() {
    // Follows the field order of equals. The listener and callback add 1 when present, so a
    // running value of 7 becomes 218 with onLinkClicked set and 217 without.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three empty slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (items != null ? items.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (onLinkClicked == null ? 0 : 1);
    return result;
  }

  @Override
  public ContactSectionViewModel setOnLinkClicked(
      Function1<? super GenericContentLink, Unit> onLinkClicked) {
    // Accepts null, which unbind also passes to the view.
    onMutation();
    this.onLinkClicked = onLinkClicked;
    return this;
  }

  @Override
  public ContactSectionViewModel setTitle(CharSequence title) {
    onMutation();
    // A null title is stored without error, unlike the title in ContactItemViewModel.
    this.title.setValue(title);
    return this;
  }

  @Override
  public void unbind(HeaderItemsView object) {
    super.unbind(object);
    // Removes the callback from the view so a recycled view holds no reference to this model's
    // lambda.
    object.setOnLinkClicked(null);
  }

  @Override
  public String toString() {
    // Shows items and title only, then the base model's string.
    return "ContactSectionViewModel_{" 
        + "items_List=" + items
        + ", title_StringAttributeData=" + title
        + "}" 
        + super.toString();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    // The check comes after the base add, so the exception is raised from this call once the model
    // has been handed to the controller.
    addWithDebugValidation(holder);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for items");
    }
  }
}
