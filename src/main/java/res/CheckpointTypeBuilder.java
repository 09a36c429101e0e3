/*
 * Chainable setters for a checkpoint type option row: its id, the selectable checkpoint type
 * wrapper and a click callback.
 */
package res;

import app.ui.model.SelectableItem;
import com.selnolin.waittime.security.model.CheckpointType;
import kotlin.jvm.functions.Function0;

public interface CheckpointTypeBuilder {
  CheckpointTypeBuilder setId(CharSequence key);

  CheckpointTypeBuilder setItem(SelectableItem<CheckpointType> item);

  CheckpointTypeBuilder setOnClick(Function0 onClick);
}
