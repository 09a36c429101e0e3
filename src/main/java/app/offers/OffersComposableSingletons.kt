/*
 * Holds one Compose content lambda, created once, that renders the offers overview screen.
 */
package app.offers

import androidx.compose.runtime.Composable
import com.selnolin.loyalty.offer.overview.OffersOverviewScreen

object OffersComposableSingletons {

    val overviewContent: @Composable () -> Unit = {
        OffersOverviewScreen()
    }

}
