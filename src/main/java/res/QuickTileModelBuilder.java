/*
 * Chainable setters for the tile row model: its QuickTileType, its id and the onClick callback.
 */
package res;

import com.selnolin.dashboard.model.QuickTileType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface QuickTileModelBuilder {
  QuickTileModelBuilder setType(QuickTileType type);

  QuickTileModelBuilder id(CharSequence key);

  QuickTileModelBuilder setOnClick(Function0<Unit> onClick);
}
