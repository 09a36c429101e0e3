/*
 * Declares the chained setters a call-to-action section model offers, each returning the builder
 * so theme, title, links, click callback and id can be set in one expression.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import java.util.List;

public interface CallToActionSectionModelBuilder {
  CallToActionSectionModelBuilder setTheme(String theme);

  CallToActionSectionModelBuilder id(Number... _epoxyIdHashCodes);

  CallToActionSectionModelBuilder setOnLinkClicked(
      Function1<? super GenericContentLink, kotlin.Unit> onLinkClicked);

  CallToActionSectionModelBuilder setLinks(List<? extends GenericContentLink> links);

  CallToActionSectionModelBuilder setTitle(String title);
}
