/*
 * Fluent builder for an Epoxy card model with a title, description, image and link. Every setter
 * returns the builder, so calls chain.
 */
package ui.genericcontent;

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage;
import java.lang.CharSequence;
import java.lang.Number;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SingleColumnCardItemViewModelBuilder {
  SingleColumnCardItemViewModelBuilder id(long id);

  /**
   * The numbers are combined into one model id, as an alternative to id(long) when an item is
   * keyed by several values.
   */
  SingleColumnCardItemViewModelBuilder idNumbers(Number... _epoxyIdHashCodes);

  SingleColumnCardItemViewModelBuilder setTitle(CharSequence title);

  SingleColumnCardItemViewModelBuilder setDescription(CharSequence body);

  SingleColumnCardItemViewModelBuilder setImage(GenericImage image);

  SingleColumnCardItemViewModelBuilder setLink(GenericContentLink link);

  /**
   * The callback is a Kotlin Function1 returning Unit, so a handler is handed a GenericContentLink
   * when it runs.
   */
  SingleColumnCardItemViewModelBuilder setOnClick(
      Function1<? super GenericContentLink, Unit> onClick);
}
