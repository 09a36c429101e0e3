package com.selnolin.parking.payment.select.view;

import Ag.a_2;

import og.s_2;

/**
 * Fluent builder; onClick is optional and each call returns the builder.
 */
public interface AddCreditCardLinkViewBuilder {
    AddCreditCardLinkViewBuilder id(CharSequence charSequence);

    AddCreditCardLinkViewBuilder onClick(a_2<s_2> clickAction);
}
