/*
 * Builds analytics item Bundles for booking extras, parking products and upgrades, each with
 * category, id, name, price, quantity 1 and a fixed brand. formatExtras first returns one
 * zero-priced Ancillary item per distinct extra subcategory. It then adds one item for each
 * selected category subcategory or extra variant. The product and upgrade formatters describe the
 * base item.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.selnolin.parking.booking.model.ParkingProduct
import com.selnolin.parking.booking.upgrade.model.SelectedParkingUpgrade
import app.booking.extras.SelectedExtra

class BundleItemFormatter  {
    companion object {
        /**
         * Sent as item_brand on every item Bundle built here.
         */
        const val BRAND = "Example"
    }
    fun formatExtras(extras: List<SelectedExtra>): List<Bundle> {
        val out = mutableListOf<Bundle>()
        // Deduplicated by subcategory id, so extras with subcategory ids 4, 4 and 7 give two
        // Ancillary items.
        extras.filterIsInstance<SelectedExtra.ExtraSelection>().distinctBy {
            it.subcategory.id
        }.mapTo(out) { extra ->
            bundleOf(
                "item_category" to "Ancillary",
                "item_id" to extra.subcategory.id.toString(),
                "item_name" to extra.subcategory.name,
                "price" to 0.0,
                "quantity" to 1,
                "item_brand" to BRAND
            )
        }
        // Selections without a subcategory or variant are dropped by mapNotNull. Unlike the
        // Ancillary pass, these items are not deduplicated.
        return out + extras.mapNotNull { extra ->
            when (extra) {
                is SelectedExtra.CategorySelection -> extra.subcategory?.let {
                    // The price entry is null when the subcategory has no price or amount.
                    bundleOf(
                        "item_category" to extra.category.name,
                        "item_id" to it.id.toString(),
                        "item_name" to it.name,
                        "price" to it.price?.amount?.toDouble(),
                        "quantity" to 1,
                        "item_brand" to BRAND
                    )
                }
                is SelectedExtra.ExtraSelection -> extra.variant?.let {
                    bundleOf(
                        "item_category" to "Extra variant",
                        "item_id" to it.id.toString(),
                        "item_name" to it.name,
                        "price" to it.price.amount.toDouble(),
                        "quantity" to 1,
                        "item_brand" to BRAND
                    )
                }
            }
        }
    }

    /**
     * Priced at the upgrade's current price, with productId as item_id.
     */
    fun formatUpgrade(upgrade: SelectedParkingUpgrade) = bundleOf(
        "item_category" to "Parking product group",
        "item_id" to upgrade.productId.toString(),
        "item_name" to upgrade.product.name,
        "price" to upgrade.prices.currentPrice.amount.toDouble(),
        "quantity" to 1,
        "item_brand" to BRAND
    )

    fun formatProduct(product: ParkingProduct) = bundleOf(
            "item_category" to "Parking product group",
            "item_id" to product.id.toString(),
            "item_name" to product.name,
            "price" to product.prices.currentPrice.amount.toDouble(),
            "quantity" to 1,
            "item_brand" to BRAND
    )

}
