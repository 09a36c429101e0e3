/*
 * Epoxy model that binds a contact entry onto a ContactItemView inflated from the
 * contact_item_view layout: title, optional image, phone link, website link and website title, and
 * a click callback. The setters call onMutation, and the title is the only attribute checked when
 * addTo runs. bind copies every field, the diffing overload copies only the changed ones, and
 * handlePostBind then runs the bound listener, validates the model and calls bindLinks. unbind
 * removes the callback and calls hideLinks, the counterpart to the bindLinks call made after
 * binding.
 */
package ui.genericcontent;

import com.selnolin.R;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;
import com.jalsanix.dap.core.domain.genericcontent.entity.ExternalLink;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage;
import com.jalsanix.dap.core.domain.genericcontent.entity.PhoneLink;
import com.jalsanix.dap.ui.genericcontent.ContactItemView;

import java.util.BitSet;

public class ContactItemViewModel extends EpoxyModel<ContactItemView> implements com.airbnb.epoxy.GeneratedModel<ContactItemView>, ContactItemModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<ContactItemViewModel, ContactItemView> boundListener;

  /**
   * Only bit 3 is read, and only setTitle sets it; addTo throws while it is clear.
   */
  private final BitSet requiredFlags = new BitSet(6);

  /**
   * These optional attributes default to null and are passed to the view as they are.
   */
  private PhoneLink phoneLink = null;

  private ExternalLink websiteLink = null;

  private GenericImage image = null;

  /**
   * setTitle must fill this before addTo will accept the model.
   */
  private StringAttributeData title = new StringAttributeData();

  /**
   * Optional; setWebsiteTitle accepts null.
   */
  private StringAttributeData websiteTitle = new StringAttributeData((CharSequence)null);

  private Function1<? super GenericContentLink, Unit> onClick = null;

  @Override
  protected int getDefaultLayout() {
    // The view is inflated from this layout resource instead of being built in code.
    return R.layout.contact_item_view;
  }

  @Override
  public int getSpanSize(int spanSize, int position, int itemCount) {
    return spanSize;
  }

  @Override
  public void bind(ContactItemView object) {
    // Sets all six attributes, resolving both strings against the view's context on each bind.
    super.bind(object);
    object.setWebsiteTitle(websiteTitle.toString(object.getContext()));
    object.setWebsiteLink(websiteLink);
    object.setTitle(title.toString(object.getContext()));
    object.setOnClick(onClick);
    object.setPhoneLink(phoneLink);
    object.setImage(image);
  }

  @Override
  public void bind(ContactItemView object, EpoxyModel previousModel) {
    // A previous model of another class cannot be diffed, so every attribute is bound.
    if (!(previousModel instanceof ContactItemViewModel)) {
      bind(object);
      return;
    }
    ContactItemViewModel that = (ContactItemViewModel) previousModel;
    super.bind(object);
    // Each attribute is compared with the previous model and pushed only when it differs; for
    // example, a new phone link with an unchanged title calls only setPhoneLink.
    if (websiteTitle != null ? !websiteTitle.equals(that.websiteTitle) : that.websiteTitle != null) {
      object.setWebsiteTitle(websiteTitle.toString(object.getContext()));
    }
    if (websiteLink != null ? !websiteLink.equals(that.websiteLink) : that.websiteLink != null) {
      object.setWebsiteLink(websiteLink);
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title.toString(object.getContext()));
    }
    // The callback is re-set only when it switches between null and non-null.
    if ((onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
    if (phoneLink != null ? !phoneLink.equals(that.phoneLink) : that.phoneLink != null) {
      object.setPhoneLink(phoneLink);
    }
    if (image != null ? !image.equals(that.image) : that.image != null) {
      object.setImage(image);
    }
  }

  @Override
  public void handlePostBind(ContactItemView object, int position) {
    // The listener runs first, then the mutation check, and bindLinks runs last, once the links
    // and titles have been set on the view.
    com.airbnb.epoxy.OnModelBoundListener<ContactItemViewModel, ContactItemView> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bindLinks();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, ContactItemView object,
      int position) {
    // Fails if a setter ran between adding the model to the controller and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContactItemViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ContactItemViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ContactItemViewModel that = (ContactItemViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (phoneLink != null ? !phoneLink.equals(that.phoneLink) : that.phoneLink != null) {
      return false;
    }
    if (websiteLink != null ? !websiteLink.equals(that.websiteLink) : that.websiteLink != null) {
      return false;
    }
    if (image != null ? !image.equals(that.image) : that.image != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (websiteTitle != null ? !websiteTitle.equals(that.websiteTitle) : that.websiteTitle != null) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ContactItemViewModel setIds(Number... _numIds) {
    // Builds the Epoxy id from the given numbers.
    super.id(_numIds);
    return this;
  }

  @Override
  public ContactItemViewModel setImage(GenericImage image) {
    // Null clears the image; no required flag is involved.
    onMutation();
    this.image = image;
    return this;
  }

  @Override
  public ContactItemViewModel setOnClick(
      Function1<? super GenericContentLink, Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field so that equal models hash equally; onClick adds 1 when set, so
    // a running value of 10 ends as 311 rather than 310.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three empty slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (phoneLink != null ? phoneLink.hashCode() : 0);
    result = 31 * result + (websiteLink != null ? websiteLink.hashCode() : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (websiteTitle != null ? websiteTitle.hashCode() : 0);
    result = 31 * result + (onClick == null ? 0 : 1);
    return result;
  }

  @Override
  public ContactItemViewModel setPhoneLink(PhoneLink mobileLink) {
    // The value is stored as phoneLink, and null removes it.
    onMutation();
    this.phoneLink = mobileLink;
    return this;
  }

  @Override
  public ContactItemViewModel setTitle(CharSequence title) {
    onMutation();
    // A null title throws IllegalArgumentException; an accepted title leaves bit 3 set, so addTo
    // passes.
    this.requiredFlags.set(3);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title.setValue(title);
    return this;
  }

  @Override
  public void unbind(ContactItemView object) {
    super.unbind(object);
    // Clears the callback so a recycled view does not call into this model.
    object.setOnClick(null);
   object.hideLinks();
  }

  @Override
  public ContactItemViewModel setWebsiteLink(ExternalLink websiteLink) {
    onMutation();
    this.websiteLink = websiteLink;
    return this;
  }

  @Override
  public ContactItemViewModel setWebsiteTitle(CharSequence websiteTitle) {
    onMutation();
    // Null is accepted and stored as the website title.
    this.websiteTitle.setValue(websiteTitle);
    return this;
  }

  @Override
  public String toString() {
    // Lists the data fields but not the callback or listener, then appends the base model's
    // string.
    return "ContactItemViewModel_{" 
        + "phoneLink_PhoneLink=" + phoneLink
        + ", websiteLink_ExternalLink=" + websiteLink
        + ", image_GenericImage=" + image
        + ", title_StringAttributeData=" + title
        + ", websiteTitle_StringAttributeData=" + websiteTitle
        + "}" 
        + super.toString();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    // Runs after the model has been handed to the controller, so a missing title throws
    // IllegalStateException from this call.
    addWithDebugValidation(holder);
    if (!requiredFlags.get(3)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }
}
