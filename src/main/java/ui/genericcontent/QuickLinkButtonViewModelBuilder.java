package ui.genericcontent;

import Ag.l_2;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import og.s_2;

/**
 * Chainable setters. setLink rejects null and must be called before the model is added.
 */
public interface QuickLinkButtonViewModelBuilder {

    QuickLinkButtonViewModelBuilder ids(Number... ids);

    QuickLinkButtonViewModelBuilder setOnClick(
            l_2<? super GenericContentLink, s_2> onClick);

    QuickLinkButtonViewModelBuilder setLink(GenericContentLink link);

    QuickLinkButtonViewModelBuilder setColor(int color);
}
