package ui.genericcontent;

import Ag.l_2;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

/**
 * Setters return the builder for chaining. ReadMoreLinkButtonModel requires a non-null link.
 */
public interface ReadMoreLinkButtonModelBuilder {
    ReadMoreLinkButtonModelBuilder ids(Number... ids);

    ReadMoreLinkButtonModelBuilder setLink(GenericContentLink link);

    ReadMoreLinkButtonModelBuilder setOnClick(l_2<? super GenericContentLink, og.s_2> onClick);
}
