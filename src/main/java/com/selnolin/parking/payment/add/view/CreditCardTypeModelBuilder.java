/*
 * Fluent builder for a selectable credit-card-type row: each setter returns the builder, so the
 * id, the item and the click callback can be chained.
 */
package com.selnolin.parking.payment.add.view;

import kotlin.jvm.functions.Function1;

import app.ui.model.SelectableItem;

import com.selnolin.parking.payment.model.CreditCardType;

import kotlin.Unit;

public interface CreditCardTypeModelBuilder {
    CreditCardTypeModelBuilder id(CharSequence charSequence);

    CreditCardTypeModelBuilder item(SelectableItem<? extends CreditCardType> selectableItem);

    CreditCardTypeModelBuilder onClick(Function1<? super SelectableItem<? extends CreditCardType>, Unit> function1);
}
