/*
 * Drives a dashboard carousel of alerts from a Resource2 state. Setting alerts stores the value
 * and triggers buildModels, which adds one carousel holding either a loading placeholder or one
 * clickable item per alert. Error and Loading add nothing. Clicks go to the onAlert callback given
 * at construction.
 */
package com.selnolin.dashboard

import android.content.Context
import com.selnolin.R
import app.alert.model.AlertUIModel
import app.ui.helpers.getDimensionPixelSize
import app.ui.model.Resource2
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModelBuilder
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.TypedEpoxyController
import res.AlertItemModel
import res.AlertLoadingItemModel

class DashboardAlertsController(
    private val context: Context,
    private val onAlert: (alert: AlertUIModel) -> Unit
) : TypedEpoxyController<Resource2<List<AlertUIModel>>>() {
    companion object {
        private const val ID_ALERTS = "ID_ALERTS"
        private const val ID_PREFIX_LOADING_ALERTS = "ID_LOADING_ALERT"
        /**
         * With several alerts, slightly more than one view fits on screen, so part of the next
         * alert shows. A single item fills the width.
         */
        private const val NUM_ALERTS_MULTI = 1.07f
        private const val NUM_ALERTS_SINGLE = 1f
        /**
         * The carousel returns this span whatever its position or the total span count.
         */
        private const val SPAN_SIZE_NEWS_ALERTS = 2
        private const val NUM_LOADING_ALERTS = 1
    }

    private var _alerts: Resource2<List<AlertUIModel>> = Resource2.Idle
    var alerts
        get() = _alerts
        set(value) {
            _alerts = value
            // setData rebuilds the models through buildModels, while the backing field keeps the
            // latest value for the getter.
            setData(value)
        }

    override fun buildModels(alerts: Resource2<List<AlertUIModel>>) {
        when (alerts) {
            is Resource2.Error -> Unit
            // The placeholder is shown for Idle, not for Loading.
            Resource2.Idle -> bindAlertsLoading()
            is Resource2.Loading -> Unit
            is Resource2.Normal -> bindAlerts(alerts.data)
        }
    }

    private fun bindAlerts(alerts: List<AlertUIModel>) {
        bindAlertsCarousel(alerts) {
            models(
                alerts.map { alert ->
                    AlertItemModel()
                        .setId(alert.id)
                        .setItem(alert)
                        .setOnClick {
                            this@DashboardAlertsController.onAlert(alert)
                        }
                }
            )
        }
    }

    private fun bindAlertsCarousel(
        items: Collection<*>,
        block: CarouselModelBuilder.() -> Unit
    ) {
        // The real and loading carousels both use ID_ALERTS, so each replaces the other under the
        // same model id.
        CarouselModel_()
            .id(ID_ALERTS)
            .numViewsToShowOnScreen(if (items.size > 1) NUM_ALERTS_MULTI else NUM_ALERTS_SINGLE)
            .spanSizeOverride { _, _, _ -> SPAN_SIZE_NEWS_ALERTS }
            .padding(
                Carousel.Padding(
                    context.getDimensionPixelSize(R.dimen.padding_screen),
                    context.getDimensionPixelSize(R.dimen.padding_screen)
                )
            )
            .apply(block)
            .also { add(it) }
    }

    /**
     * Builds the list [0], so the carousel gets one placeholder with id ID_LOADING_ALERT_0.
     * Because it has a single item, it takes the single-view width.
     */
    private fun bindAlertsLoading() = ((0 until NUM_LOADING_ALERTS).toList()).let { list ->
        bindAlertsCarousel(list) {
            models(
                list.map { index ->
                    AlertLoadingItemModel()
                        .id("${ID_PREFIX_LOADING_ALERTS}_${index}")
                }
            )
        }
    }
}
