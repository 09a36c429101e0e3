/*
 * Builder view of the weather tile model: an id and the WeatherTile item.
 */
package res;

import app.dashboard.DashboardTile;

public interface QuickTileWeatherModelBuilder {
  QuickTileWeatherModelBuilder id(CharSequence key);

  QuickTileWeatherModelBuilder setItem(DashboardTile.WeatherTile item);
}
