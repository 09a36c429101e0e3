/*
 * Chained setters for a text section model: numeric id and its content item.
 */
package ui.genericcontent;

import uimodel.GenericContentUIModel;

import app.content.section.TextSection;

public interface TextSectionModelBuilder {
  TextSectionModelBuilder id(Number... _epoxyIdHashCodes);

  TextSectionModelBuilder setItem(GenericContentUIModel<TextSection> item);
}
