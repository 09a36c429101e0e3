/*
 * Sealed set of search selection states: reset, idle, an open date range, open entry or exit time,
 * and an open product list.
 */
package app.parking.search

import com.selnolin.dalrator.parking.products.list.model.ParkingProductListUIModel
import java.time.LocalDate
import java.time.LocalTime

sealed class ParkingSearchSelection {
    object ResetSelection : ParkingSearchSelection()
    /**
     * Both dates default to null, so the range picker can open with no preset dates.
     */
    data class OpenDateRangeSelection(val entry: LocalDate? = null, val exit: LocalDate? = null) :
        ParkingSearchSelection()

    data class OpenEntryTimeSelection(val time: LocalTime? = null) : ParkingSearchSelection()
    data class OpenExitTimeSelection(val time: LocalTime? = null) : ParkingSearchSelection()
    object IdleSelection : ParkingSearchSelection()
    data class OpenParkingProductsSelection(val parkingProducts: ParkingProductListUIModel) :
        ParkingSearchSelection()
}
