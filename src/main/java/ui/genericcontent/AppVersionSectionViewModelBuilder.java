/*
 * Fluent builder for an Epoxy model with a header and a description. Every setter returns the
 * builder, so calls chain.
 */
package ui.genericcontent;

import java.lang.CharSequence;
import java.lang.Number;

public interface AppVersionSectionViewModelBuilder {
  AppVersionSectionViewModelBuilder id(long id);

  AppVersionSectionViewModelBuilder idNumbers(Number... _epoxyIdHashCodes);

  AppVersionSectionViewModelBuilder setHeader(CharSequence header);

  AppVersionSectionViewModelBuilder setDescription(CharSequence body);
}
