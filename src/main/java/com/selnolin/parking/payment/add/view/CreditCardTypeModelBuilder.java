package com.selnolin.parking.payment.add.view;

import Ag.l_2;

import app.ui.model.SelectableItem;

import com.selnolin.parking.payment.model.CreditCardType;

import og.s_2;

/**
 * Fluent setters that return the builder for chaining; item must be set before adding.
 */
public interface CreditCardTypeModelBuilder {
    CreditCardTypeModelBuilder id(CharSequence charSequence);

    CreditCardTypeModelBuilder item(SelectableItem<? extends CreditCardType> selectableItem);

    CreditCardTypeModelBuilder onClick(l_2<? super SelectableItem<? extends CreditCardType>, s_2> function1);
}
