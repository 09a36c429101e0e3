/*
 * Turns a list of parking product UI models into Epoxy models, one group per product. Each group
 * holds the header image, title, transfer, spots warning, prices, feature accordion and book-now
 * button. The optional sections are skipped when their value is null. Child ids are the product id
 * plus a fixed suffix, so a product's models keep stable ids across rebuilds. Accordion state is
 * read from isMoreInfoExpanded and the controller only reports clicks. Features and more info
 * appear only after the caller sets new data with the flag changed.
 */
package com.selnolin.parking.products.view

import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import app.ui.extensions.bindExpandableAccessibility
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.TypedEpoxyController
import com.selnolin.R
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import com.selnolin.dalrator.parking.products.model.PricesUIModel
import com.selnolin.parking.booking.model.TransferOption
import res.ParkingProductBodyHeaderItemModel
import res.ParkingProductBookNowItemModel
import res.ParkingProductFeatureModel
import res.ParkingProductImageModel
import res.ParkingProductMoreInfoModel
import res.ParkingProductTitleModel
import res.ParkingProductTransferModel
import parking.products.composable.ParkingPrices

/**
 * The Boolean passed to onCollapseClicked is the state being asked for: the expand listener passes
 * the negation of isMoreInfoExpanded, and the accessibility actions pass true to expand and false
 * to collapse.
 */
class ParkingProductsController(
    val onMoreClicked: (item: ParkingProductUIModel) -> Unit,
    val onCollapseClicked: (collapsed: Boolean, item: ParkingProductUIModel) -> Unit,
    val onBookNowClicked: (item: ParkingProductUIModel) -> Unit,
) :
    TypedEpoxyController<List<ParkingProductUIModel>>() {

    override fun buildModels(data: List<ParkingProductUIModel>?) {
        // Null data is treated as an empty list, so the controller then builds no models at all.
        val list = data.orEmpty()
        list.forEach { bindParkingProduct(it) }
    }

    private fun bindParkingProduct(item: ParkingProductUIModel) {
        val baseId = item.id
        // The group's numeric id and every child's string id come from item.id, so ids are unique
        // only while product ids are unique. For example, product 42 yields "42_title" and
        // "42_prices".
        GroupModel_().also { group ->
            group.id(baseId.toLong())
            group.layout(R.layout.epoxy_parking_product)

            // A null image URL, transfer option or spots text leaves that model out, so the group
            // then has fewer children.
            item.headerImageUrl?.let { url ->
                group.bindHeaderImage(baseId, url)
            }
            group.bindTitle(baseId, item.title)
            item.transferOption?.let { transfer ->
                group.bindTransfer(baseId, transfer)
            }
            item.spotsRemaining?.let { spots ->
                group.bindSpotsRemaining(baseId, spots)
            }
            group.bindPrices(
                baseId = baseId,
                prices = item.prices,
                loyaltyPoints = item.loyaltyPoints,
                available = item.available,
            )
            group.bindFeatureAccordion(baseId, item)
            group.bindBookNowButton(baseId, item)
            add(group)
        }
    }

    private fun ModelCollector.bindHeaderImage(baseId: Int, url: String) {
        ParkingProductImageModel().apply {
            id("${baseId}$ID_SUFFIX_IMAGE")
            setUrl(url)
        }.also { add(it) }
    }

    private fun ModelCollector.bindTitle(baseId: Int, title: String) {
        ParkingProductTitleModel().apply {
            id("${baseId}$ID_SUFFIX_TITLE")
            setText(title)
        }.also { add(it) }
    }

    private fun ModelCollector.bindTransfer(baseId: Int, info: TransferOption) {
        ParkingProductTransferModel().apply {
            id("${baseId}$ID_SUFFIX_TRANSFER")
            name(info.description)
            setType(info.type)
        }.also { add(it) }
    }

    private fun ModelCollector.bindSpotsRemaining(baseId: Int, spotsRemaining: String) {
        // Padding applied before the background acts as an outer margin, and the padding after it
        // is the inner space within the rounded warning background.
        addComposeContent(
            group = this,
            id = "${baseId}$ID_SUFFIX_WARNING",
            content = {
                val typography = AppThemeAccessor.typography.label
                Text(
                    text = spotsRemaining,
                    color = AppThemeAccessor.colors.warningText,
                    modifier = Modifier
                        .padding(
                            horizontal = AppSpacing.large,
                            vertical = AppSpacing.small,
                        )
                        .background(
                            AppThemeAccessor.colors.warningBackground,
                            AppThemeAccessor.shapes.rounded,
                        )
                        .padding(AppSpacing.medium),
                    style = typography,
                )
            },
        )
    }

    private fun ModelCollector.bindPrices(
        baseId: Int,
        prices: PricesUIModel,
        loyaltyPoints: Int?,
        available: Boolean,
    ) {
        // Availability is passed to ParkingPrices as isSelected and savings as discountPrice, and
        // the loyalty points may be null.
        addComposeContent(
            group = this,
            id = "${baseId}$ID_SUFFIX_PRICES",
            content = {
                ParkingPrices(
                    originalPrice = prices.originalPrice,
                    currentPrice = prices.currentPrice,
                    discountPrice = prices.savings,
                    isSelected = available,
                    pointsCost = loyaltyPoints,
                )
            },
        )
    }

    private fun ModelCollector.bindFeatureAccordion(baseId: Int, item: ParkingProductUIModel) {
        ParkingProductBodyHeaderItemModel().apply {
            id("${baseId}$ID_SUFFIX_BODY_HEADER")
            setExpanded(item.isMoreInfoExpanded)
            // A tap asks for the opposite of the state captured when the models were built.
            setExpandListener { this@ParkingProductsController.onCollapseClicked(!item.isMoreInfoExpanded, item) }
            // Runs on every bind. When the layout has no view with that id, findViewById gives
            // null and the accessibility setup is skipped.
            setOnBindListener { model, holder, position ->
                val header = holder
                    .dataBinding
                    .root
                    .findViewById<LinearLayout>(R.id.body_section_header_content)
                header?.let {
                    // isExpanded reads the item captured at build time, so it reports the new
                    // state only after the models are rebuilt with new data.
                    it.bindExpandableAccessibility(
                        isExpanded = { item.isMoreInfoExpanded },
                        onExpanded = { this@ParkingProductsController.onCollapseClicked(true, item) },
                        onCollapsed = { this@ParkingProductsController.onCollapseClicked(false, item) },
                    )
                }
            }

        }.also {
            add(it)
        }

        // When collapsed, only the header is added. The feature rows and more-info row exist in
        // the model list only while expanded.
        if (item.isMoreInfoExpanded) {
            val group = this
            // Runs the controller's collector extensions with the current collector as their
            // receiver, so the rows join this product's group.
            with(this@ParkingProductsController) {
                group.bindFeatures(baseId, item.features)
                group.bindMoreInfo(baseId, item)
            }
        }
    }

    private fun ModelCollector.bindFeatures(baseId: Int, features: List<String>) {
        val group = this
        with(this@ParkingProductsController) {
            features.forEachIndexed { index, feature ->
                group.bindFeature(baseId, feature, index)
            }
        }
    }

    private fun ModelCollector.bindFeature(baseId: Int, feature: String, index: Int) {
        ParkingProductFeatureModel().apply {
            // The list index is part of the id, for example "42_feature_0", so repeated feature
            // texts still get distinct ids. Reordering the features changes which text sits under
            // each id.
            id("$baseId$ID_SUFFIX_FEATURE$index")
            setFeature(feature)
        }.also { add(it) }
    }

    private fun ModelCollector.bindMoreInfo(baseId: Int, item: ParkingProductUIModel) {
        ParkingProductMoreInfoModel().apply {
            id("$baseId$ID_SUFFIX_MORE_INFO")
            setOnMoreInfo { this@ParkingProductsController.onMoreClicked(item) }
        }.also { add(it) }
    }

    private fun ModelCollector.bindBookNowButton(baseId: Int, item: ParkingProductUIModel) {
        ParkingProductBookNowItemModel().apply {
            // Enabled and loading come straight from the item, and a click reports that item to
            // onBookNowClicked.
            id("$baseId$ID_SUFFIX_BOOK_NOW")
            setEnabled(item.isBookNowEnabled)
            setLoading(item.isBookNowLoading)
            setClickListener { this@ParkingProductsController.onBookNowClicked(item) }
        }.also { add(it) }
    }

    /**
     * Each suffix must differ from the others, or two children in one group would share an id. The
     * feature suffix ends in an underscore because the index follows it.
     */
    companion object {
        private const val ID_SUFFIX_IMAGE = "_image"
        private const val ID_SUFFIX_TITLE = "_title"
        private const val ID_SUFFIX_TRANSFER = "_transfer"
        private const val ID_SUFFIX_WARNING = "_warning"
        private const val ID_SUFFIX_PRICES = "_prices"
        private const val ID_SUFFIX_BODY_HEADER = "_body_header"
        private const val ID_SUFFIX_MORE_INFO = "_more_info"
        private const val ID_SUFFIX_BOOK_NOW = "_book_now"

        private const val ID_SUFFIX_FEATURE = "_feature_"
    }
}
