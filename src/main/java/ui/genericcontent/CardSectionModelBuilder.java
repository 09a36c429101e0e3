/*
 * Chained setters for a card section model: numeric id and title.
 */
package ui.genericcontent;

public interface CardSectionModelBuilder {
  CardSectionModelBuilder id(Number... _epoxyIdHashCodes);

  CardSectionModelBuilder setTitle(CharSequence title);
}
