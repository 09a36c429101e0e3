package ui.genericcontent;

import Ag.l_2;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import og.s_2;

import java.util.List;

/**
 * Chainable setters. The click callback takes a GenericContentLink, like the quick link item and
 * button builders.
 */
public interface QuickLinksSectionModelBuilder {

    QuickLinksSectionModelBuilder ids(Number... ids);

    QuickLinksSectionModelBuilder setTitle(CharSequence title);

    QuickLinksSectionModelBuilder setOnClick(
            l_2<? super GenericContentLink, s_2> onClick);

    QuickLinksSectionModelBuilder setLinks(List<? extends GenericContentLink> links);

}
