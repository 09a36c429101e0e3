/*
 * Chainable setters for a bus stop row's id and bus stop item.
 */
package res;

import app.busstop.BusStopUiModel;

public interface BusStopItemBuilder {
  BusStopItemBuilder setId(CharSequence key);

  BusStopItemBuilder setItem(BusStopUiModel item);
}
