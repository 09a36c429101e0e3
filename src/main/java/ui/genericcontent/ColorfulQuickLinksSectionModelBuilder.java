/*
 * Declares the chained setters for a quick-links section model: numeric ids, an optional title, a
 * callback that receives the tapped GenericContentLink, and the list of links to show.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import java.util.List;

public interface ColorfulQuickLinksSectionModelBuilder {
  ColorfulQuickLinksSectionModelBuilder setIds(Number... ids);

  ColorfulQuickLinksSectionModelBuilder setTitle(CharSequence title);

  ColorfulQuickLinksSectionModelBuilder setOnLinkClicked(
      Function1<? super GenericContentLink, Unit> onLinkClicked);

  ColorfulQuickLinksSectionModelBuilder setLinks(List<? extends GenericContentLink> links);
}
