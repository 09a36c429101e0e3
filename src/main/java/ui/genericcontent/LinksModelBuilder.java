/*
 * Declares chained setters for a links model: numeric ids, a callback receiving the tapped
 * GenericContentLink, and a GenericContentUIModel of HighlightSection passed as the item-click
 * value.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import uimodel.GenericContentUIModel;

import app.content.section.HighlightSection;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

public interface LinksModelBuilder {
  LinksModelBuilder setIds(Number... _numIds);

  LinksModelBuilder setOnLinkClicked(
      Function1<? super GenericContentLink, Unit> onLinkClicked);

  LinksModelBuilder setOnItemClick(
      GenericContentUIModel<HighlightSection> onItemClick);
}
