/*
 * Declares the chained setters for a contact entry model: numeric ids, a title, an optional image,
 * a phone link, a website link with its own title, and a callback that receives the tapped
 * GenericContentLink.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.jalsanix.dap.core.domain.genericcontent.entity.ExternalLink;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage;
import com.jalsanix.dap.core.domain.genericcontent.entity.PhoneLink;

public interface ContactItemModelBuilder {
  ContactItemModelBuilder setWebsiteTitle(CharSequence websiteTitle);

  ContactItemModelBuilder setWebsiteLink(ExternalLink websiteLink);

  ContactItemModelBuilder setPhoneLink(PhoneLink mobileLink);

  ContactItemModelBuilder setIds(Number... _numIds);

  /**
   * ContactItemViewModel rejects a null title here and requires this call before addTo.
   */
  ContactItemModelBuilder setTitle(CharSequence title);

  ContactItemModelBuilder setOnClick(
      Function1<? super GenericContentLink, Unit> onClick);

  ContactItemModelBuilder setImage(GenericImage image);
}
