/*
 * Chained setters for a title row model: ids, title and description.
 */
package ui.genericcontent;

public interface TitleModelBuilder {
    TitleModelBuilder setTitle(CharSequence title);

    TitleModelBuilder ids(Number... ids);

    TitleModelBuilder setDescription(CharSequence description);
}
