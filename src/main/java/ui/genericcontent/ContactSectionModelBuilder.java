/*
 * Declares chained setters for a contact section model: numeric ids, an optional title, a callback
 * for the tapped GenericContentLink, and the ContactItem list to display.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.genericcontent.items.ContactItem;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import java.util.List;

public interface ContactSectionModelBuilder {
  ContactSectionModelBuilder setIds(Number... ids);

  ContactSectionModelBuilder setTitle(CharSequence title);

  ContactSectionModelBuilder setOnLinkClicked(
      Function1<? super GenericContentLink, Unit> onLinkClicked);

  ContactSectionModelBuilder setItems(List<ContactItem> items);
}
