package com.selnolin.parking.payment.select.model

import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel

/** The cards as parcels, one each, for the card selection's arguments. */
fun List<CreditCardUIModel>.toParcelArray(): Array<TransientCardParcel> = map(::TransientCardParcel).toTypedArray()
