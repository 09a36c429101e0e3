/*
 * UI state that pairs a private ParkingLocation title with a public AccountHeader.Member header.
 */
package app.ui

import text.ParkingLocation
import com.selnolin.dalrator.account.overview.AccountHeader

data class OffersOverviewUIModel(
    private val title: ParkingLocation,
    val header: AccountHeader.Member
)
