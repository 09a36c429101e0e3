/*
 * Shows booking confirmation details inside a styled card, with a view binding inflated directly
 * into the card. Each property reads and writes straight through to a bound view, so the views
 * themselves hold the state. For example, entryDate goes to titleText, exitDate to subtitleText,
 * productName to priceText, and the QR bitmap to chevronImage.
 */
package com.selnolin.parking.payment.confirmation.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.selnolin.R
import com.selnolin.databinding.ViewBookingDetailsBinding
import com.airbnb.paris.extensions.style

class BookingConfirmationDetailsView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    private val binding: ViewBookingDetailsBinding =
        ViewBookingDetailsBinding.inflate(LayoutInflater.from(context), this)

    var qrCode: Bitmap? = null
        set(value) {
            field = value
            binding.chevronImage.setImageBitmap(value)
        }

    init {
        // The style is applied first, so the background colour and corner radius set after it take
        // precedence over whatever the style sets for them.
        style(R.style.BookingConfirmationInformationDetailsStyle)
        setCardBackgroundColor(resources.getColor(R.color.red, context.theme))
        radius = resources.getDimensionPixelSize(R.dimen.corner_radius_large).toFloat()
    }

    fun setGoogleWalletButton(
        show: Boolean,
        clickListener: () -> Unit
    ) {
        // The click listener is attached even when the button is hidden, and each call replaces
        // the previous listener.
        binding.addToGoogleWalletButton.isVisible = show
        binding.addToGoogleWalletButton.setOnClickListener { clickListener() }
    }

    var entryDate: String
        get() = binding.titleText.text.toString()
        set(value) {
            binding.titleText.text = value
        }

    var exitDate: String
        get() = binding.subtitleText.text.toString()
        set(value) {
            binding.subtitleText.text = value
        }

    var productName: String
        get() = binding.priceText.text.toString()
        set(value) {
            binding.priceText.text = value
        }
}
