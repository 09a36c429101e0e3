/*
 * Builder for a header row whose only configurable property is its id.
 */
package com.selnolin.parking.payment.select.view;

public interface SelectCreditCardHeaderViewBuilder {
    SelectCreditCardHeaderViewBuilder id(CharSequence charSequence);
}
