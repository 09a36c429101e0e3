package app.payment.ui

import android.widget.ImageView
import com.selnolin.parking.payment.model.CreditCardType
import ui.extensions.CreditCardResources

fun ImageView.setCardTypeIcon(type: CreditCardType?) {
    type?.let {
        setImageResource(CreditCardResources.getLogoRes(type))
    } ?: setImageDrawable(null)
}
