/*
 * Chainable setters for the amenity row model: an id, the selectable filter item to show and the
 * onClick callback.
 */
package res;

import com.selnolin.poi.filter.model.POIAmenityFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.model.SelectableItem;

public interface PoiAmenityModelBuilder {
  PoiAmenityModelBuilder id(CharSequence key);

  PoiAmenityModelBuilder setOnClick(Function0<Unit> onClick);

  PoiAmenityModelBuilder setItem(SelectableItem<POIAmenityFilter> item);
}
