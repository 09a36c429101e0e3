/*
 * Five destinations. Two carry data: the cards to choose from, and the extras grouped by category.
 */
package navigator

import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory

/**
 * Where the booking flow goes after the upgrade screen.
 */
interface ParkingNavigator {
    fun openSelectCreditCard(cards: List<CreditCardUIModel>)

    fun openLoading()

    fun openPersonalDetails()

    fun close()

    fun openExtras(extras: List<ParkingExtrasCategory>)
}
