/*
 * Declares the chained setters for a quick links section model: numeric ids, a title, a list of
 * links, and one callback that is given the clicked link.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import kotlin.Unit;

import java.util.List;

public interface QuickLinksSectionModelBuilder {

    QuickLinksSectionModelBuilder ids(Number... ids);

    QuickLinksSectionModelBuilder setTitle(CharSequence title);

    QuickLinksSectionModelBuilder setOnClick(
            Function1<? super GenericContentLink, Unit> onClick);

    QuickLinksSectionModelBuilder setLinks(List<? extends GenericContentLink> links);

}
