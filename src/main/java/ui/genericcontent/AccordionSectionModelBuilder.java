/*
 * Chained setters that AccordionSectionViewModel implements, each returning the builder, for ids,
 * the section title and its accordion item models.
 */
package ui.genericcontent;

import app.genericcontent.items.AccordionItem;
import uimodel.GenericContentUIModel;

import java.util.List;

public interface AccordionSectionModelBuilder {
    AccordionSectionModelBuilder idNumbers(Number... ids);

    AccordionSectionModelBuilder setTitle(CharSequence title);

    AccordionSectionModelBuilder setItems(List<GenericContentUIModel<AccordionItem>> items);
}
