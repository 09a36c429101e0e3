/*
 * Declares the chained setters for the quick link button model: numeric ids, the required link,
 * and an optional click callback and color.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import kotlin.Unit;

public interface QuickLinkButtonViewModelBuilder {

    QuickLinkButtonViewModelBuilder ids(Number... ids);

    QuickLinkButtonViewModelBuilder setOnClick(
            Function1<? super GenericContentLink, Unit> onClick);

    QuickLinkButtonViewModelBuilder setLink(GenericContentLink link);

    QuickLinkButtonViewModelBuilder setColor(int color);
}
