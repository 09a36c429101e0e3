package com.selnolin.parking.payment.select.view;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Fluent builder; onClick is optional and each call returns the builder.
 */
public interface AddCreditCardLinkViewBuilder {
    AddCreditCardLinkViewBuilder id(CharSequence charSequence);

    AddCreditCardLinkViewBuilder onClick(Function0<Unit> clickAction);
}
