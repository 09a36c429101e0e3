/*
 * Chained setters that ReadMoreLinkButtonModel implements: ids, the required link, and an optional
 * click callback that receives the link.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

public interface ReadMoreLinkButtonModelBuilder {
    ReadMoreLinkButtonModelBuilder ids(Number... ids);

    ReadMoreLinkButtonModelBuilder setLink(GenericContentLink link);

    ReadMoreLinkButtonModelBuilder setOnClick(Function1<? super GenericContentLink, kotlin.Unit> onClick);
}
