/*
 * A vertical view that shows a payment card as one line of text built from a payment-details
 * model.
 */
package com.selnolin.parking.booking.details.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selnolin.dalrator.parking.booking.model.PaymentDetailsUIModel
import com.selnolin.databinding.ItemBookingDetailsPaymentDetailsBinding
import ui.extensions.getTextRes

internal class PaymentDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ItemBookingDetailsPaymentDetailsBinding =
        ItemBookingDetailsPaymentDetailsBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    @SuppressLint("SetTextI18n")
    fun setPaymentDetails(details: PaymentDetailsUIModel) {
        binding.paymentDetailsText.text = "${context.getString(details.cardType.getTextRes())} *${details.maskedNumber.takeLast(4)}"
    }

    companion object
}
