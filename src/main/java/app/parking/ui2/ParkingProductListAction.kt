/*
 * Lists the actions the parking product list can send; being sealed, a when over it is exhaustive.
 * Object cases carry no data, while data-class cases carry lists of extras categories, selected
 * upgrades or credit cards.
 */
package app.parking.ui2

import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory

sealed class ParkingProductListAction {
    object ReturnAction : ParkingProductListAction()
    data class ExtrasAction(val extras: List<ParkingExtrasCategory>) : ParkingProductListAction()
    data class UpgradeAction(val upgrade: List<SelectedParkingUpgradeUIModel>) : ParkingProductListAction()
    object PersonalDetailsAction : ParkingProductListAction()
    data class CreditCardsAction(val cards: List<CreditCardUIModel>) : ParkingProductListAction()
}
