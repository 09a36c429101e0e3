package ui.genericcontent;

import Ag.l_2;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import og.s_2;

/**
 * Chainable setters. setLink is required and rejects null.
 */
public interface QuickLinkItemViewModelBuilder {

    QuickLinkItemViewModelBuilder ids(Number... ids);

    QuickLinkItemViewModelBuilder setOnClick(
            l_2<? super GenericContentLink, s_2> onClick);

    QuickLinkItemViewModelBuilder setLink(GenericContentLink link);

}
