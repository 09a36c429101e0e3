/*
 * Declares chained setters for a two-column card model: numeric ids, a no-argument click callback,
 * a title, an image, and a span-size override callback for grid layouts.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.airbnb.epoxy.EpoxyModel;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage;

public interface DoubleColumnCardItemModelBuilder {
  DoubleColumnCardItemModelBuilder setIds(Number... _numIds);

  DoubleColumnCardItemModelBuilder setOnClick(Function0<Unit> onClick);

  DoubleColumnCardItemModelBuilder setTitle(CharSequence title);

  DoubleColumnCardItemModelBuilder setImage(GenericImage image);

  DoubleColumnCardItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
