package res;

import com.selnolin.poi.filter.model.POIAmenityFilter;

import app.ui.ClickAction;
import app.ui.model.SelectableItem;

/**
 * Chainable setters; each call returns the builder for further calls.
 */
public interface PoiAmenityModelBuilder {
  PoiAmenityModelBuilder id(CharSequence key);

  PoiAmenityModelBuilder setOnClick(ClickAction onClick);

  PoiAmenityModelBuilder setItem(SelectableItem<POIAmenityFilter> item);
}
