/*
 * Chainable setters for a credit card row: its id, a selectable card UI model wrapper and a click
 * callback.
 */
package res;

import kotlin.jvm.functions.Function0;
import app.ui.model.SelectableItem;
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel;

public interface CreditCardBuilder {
  CreditCardBuilder setId(CharSequence key);

  CreditCardBuilder setItem(SelectableItem<CreditCardUIModel> item);

  CreditCardBuilder setOnClick(Function0 onClick);
}
