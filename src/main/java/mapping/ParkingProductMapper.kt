/*
 * Builds every parking product UI model through one toUIModel(product). An upgrade model nests a
 * product model made the same way, so a product looks identical in the list and on the upgrade
 * screen. Prices go through ParkingPricesMapper. The spots-remaining text comes from TextProvider.
 */
package mapping

import app.parking.ui2.ParkingPricesMapper
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import com.selnolin.dalrator.parking.upgrade.model.ParkingProductUpgradeUIModel
import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel
import com.selnolin.parking.booking.model.ParkingProduct
import com.selnolin.parking.booking.upgrade.model.ParkingProductUpgrade
import com.selnolin.parking.booking.upgrade.model.SelectedParkingUpgrade
import parkingui.TextProvider

/**
 * Builds the product list's and the upgrade screen's UI models.
 */
class ParkingProductMapper(
    private val pricesMapper: ParkingPricesMapper,
    private val textProvider: TextProvider,
) {

    /**
     * Every model starts in a fresh UI state: Book now is not loading, More info is collapsed, and
     * Book now is enabled exactly when the product is available. The spots text exists only when a
     * count is given; for example, 3 becomes textProvider.spotsRemaining(3), and null stays null.
     */
    fun toUIModel(product: ParkingProduct) = ParkingProductUIModel(
        model = product,
        id = product.id,
        title = product.name,
        description = product.description,
        prices = pricesMapper.toPricesUIModel(product.prices),
        features = product.features,
        headerImageUrl = product.imageUrl,
        loyaltyPoints = product.loyaltyPoints,
        mapUrl = product.mapUrl,
        transferOption = product.transferOption,
        available = product.available,
        isBookNowLoading = false,
        isBookNowEnabled = product.available,
        isMoreInfoExpanded = false,
        spotsRemaining = product.spotsRemainingForPrice?.let(textProvider::spotsRemaining),
    )

    /**
     * Each upgrade goes to the quoted product it books (the product with the upgrade's id);
     * upgrades to a product the list does not hold are left out.
     */
    fun mergeUpgrades(
        upgrades: List<ParkingProductUpgrade>,
        products: List<ParkingProduct>,
    ): List<SelectedParkingUpgradeUIModel> =
        upgrades.mapNotNull { upgrade ->
            products.firstOrNull { it.id == upgrade.id }
                ?.let { product -> toUIModel(SelectedParkingUpgrade(upgrade, product)) }
        }

    /**
     * The nested product model comes from the overload above. The prices are taken from
     * selected.prices, not from the product's own prices.
     */
    fun toUIModel(selected: SelectedParkingUpgrade) = SelectedParkingUpgradeUIModel(
        model = selected,
        upgrade = ParkingProductUpgradeUIModel(selected.upgrade),
        product = toUIModel(selected.product),
        prices = pricesMapper.toPricesUIModel(selected.prices),
    )
}
