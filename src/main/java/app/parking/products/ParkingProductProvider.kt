/*
 * Supplies the products screen's data; a null promoCode means no code to report.
 */
package app.parking.products

import com.selnolin.dalrator.parking.products.list.model.ParkingProductListUIModel
import com.selnolin.parking.booking.model.PromoCode

interface ParkingProductProvider {
    val promoCode: PromoCode?
    val productList: ParkingProductListUIModel
}
