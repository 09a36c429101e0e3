/*
 * Screen-level calls for the parking extras flow: show a description or a list of cards, close,
 * and show or hide loading.
 */
package parking.extras

import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel

interface ParkingExtrasNavigator {
    fun showDescription(description: String)
    fun showCards(cards: List<CreditCardUIModel>)
    fun close()
    fun showLoading()
    fun hideLoading()
}
