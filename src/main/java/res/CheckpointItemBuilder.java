/*
 * Chainable setters for a checkpoint row's id, checkpoint item and raw Function0 click callback.
 */
package res;

import kotlin.jvm.functions.Function0;
import checkpoint.CheckpointItem;

public interface CheckpointItemBuilder {
  CheckpointItemBuilder setId(CharSequence key);

  CheckpointItemBuilder setItem(CheckpointItem.CheckpointUiModel item);

  CheckpointItemBuilder setOnClick(Function0 onClick);
}
