/*
 * A vertical row with a QR bitmap and a button. A click on the button goes to whichever handler
 * was set last, and the button's visibility is set from outside.
 */
package com.selnolin.parking.booking.details.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.selnolin.databinding.ItemBookingDetailsReferenceBinding

/**
 * The booking reference's QR code row, with the button that saves the booking to Google Wallet.
 */
internal class GoogleWalletReferenceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the item layout's views live inside this row.
     */
    private val binding = ItemBookingDetailsReferenceBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until a handler is set, or after null is passed; a click then does nothing.
     */
    private var onGoogleWalletClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        // The listener is registered once and reads the field at click time, so replacing the
        // handler needs no new listener.
        binding.actionImage.setOnClickListener { onGoogleWalletClick?.invoke() }
    }

    fun setReference(qrCode: Bitmap?) {
        // A null bitmap clears the image.
        binding.iconImage.setImageBitmap(qrCode)
    }

    fun setGoogleWalletVisible(visible: Boolean) {
        binding.actionImage.isVisible = visible
    }

    fun setOnGoogleWalletClick(onClick: (() -> Unit)?) {
        onGoogleWalletClick = onClick
    }
}
