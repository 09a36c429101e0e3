/*
 * Declares the chained setters callers use for the carousel model: a key for its id, the required
 * child models and an optional Padding object.
 */
package ui.genericcontent;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface NestedScrollDisabledCarouselModelBuilder {

    NestedScrollDisabledCarouselModelBuilder setKey(CharSequence key);

    NestedScrollDisabledCarouselModelBuilder setModels(List<? extends EpoxyModel<?>> models);

    NestedScrollDisabledCarouselModelBuilder setPadding(Carousel.Padding padding);

}
