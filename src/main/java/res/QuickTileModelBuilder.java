package res;

import com.selnolin.dashboard.model.QuickTileType;

import app.ui.ClickAction;

/**
 * Chainable setters; each call returns the builder for further calls.
 */
public interface QuickTileModelBuilder {
  QuickTileModelBuilder setType(QuickTileType type);

  QuickTileModelBuilder id(CharSequence key);

  QuickTileModelBuilder setOnClick(ClickAction onClick);
}
