package selection

import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel

/**
 * The products of the quote the product list shows.
 */
data class ParkingProductArgs(val products: List<ParkingProductUIModel>)
