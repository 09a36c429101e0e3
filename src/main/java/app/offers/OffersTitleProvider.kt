/*
 * Supplies the offers menu string resource as a ParkingLocation title, built once and returned on
 * every read.
 */
package app.offers

import text.ParkingLocation
import app.title.TitleProvider
import com.selnolin.R

class OffersTitleProvider : TitleProvider {

    private val titleResource = ParkingLocation.ParkingStatusText(R.string.menu_offers)

    override val title: ParkingLocation
        get() = titleResource
}
