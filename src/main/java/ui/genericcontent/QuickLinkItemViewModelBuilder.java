/*
 * Declares the chained setters for the quick link item model: numeric ids, the required link and
 * an optional click callback.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import kotlin.Unit;

public interface QuickLinkItemViewModelBuilder {

    QuickLinkItemViewModelBuilder ids(Number... ids);

    QuickLinkItemViewModelBuilder setOnClick(
            Function1<? super GenericContentLink, Unit> onClick);

    QuickLinkItemViewModelBuilder setLink(GenericContentLink link);

}
