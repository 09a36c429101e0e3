package offers

import com.selnolin.dalrator.account.overview.AccountHeader
import text.ParkingLocation

/**
 * The offers overview: its title and the signed-in member's header.
 */
data class OffersUiState(
    val title: ParkingLocation?,
    val header: AccountHeader,
)
