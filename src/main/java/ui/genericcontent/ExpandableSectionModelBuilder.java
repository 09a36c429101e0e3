package ui.genericcontent;

import Ag.a_2;

import uimodel.GenericContentUIModel;

import app.genericcontent.items.AccordionItem;

import og.s_2;

/**
 * Chainable setters; each returns the builder, so calls can come in any order.
 */
public interface ExpandableSectionModelBuilder {
  
  ExpandableSectionModelBuilder setOnAction(a_2<s_2> onAction);

  
  ExpandableSectionModelBuilder ids(Number... ids);

  
  ExpandableSectionModelBuilder setItem(GenericContentUIModel<AccordionItem> item);

  
  ExpandableSectionModelBuilder setExpanded(boolean expanded);

}
