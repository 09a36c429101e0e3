/*
 * Declares the chained setters for an expandable accordion section model. Each setter returns the
 * builder, so the ids, item, expanded state and action callback can all be set in one expression.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function0;

import uimodel.GenericContentUIModel;

import app.genericcontent.items.AccordionItem;

import kotlin.Unit;

public interface ExpandableSectionModelBuilder {
  
  ExpandableSectionModelBuilder setOnAction(Function0<Unit> onAction);

  
  ExpandableSectionModelBuilder ids(Number... ids);

  
  ExpandableSectionModelBuilder setItem(GenericContentUIModel<AccordionItem> item);

  
  ExpandableSectionModelBuilder setExpanded(boolean expanded);

}
