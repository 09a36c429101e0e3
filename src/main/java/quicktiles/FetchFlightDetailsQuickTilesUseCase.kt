package quicktiles

import app.di.factories.LiveParkingAvailabilityFlag
import app.di.factories.MobileOrderingFlag
import com.selnolin.dashboard.model.QuickTileType

/**
 * The quick tiles a flight's details offer for the trip through the airport: parking, getting
 * there, security and the map, plus the features switched on remotely.
 */
class FetchFlightDetailsQuickTilesUseCase(
    private val isLiveParkingAvailabilityEnabled: LiveParkingAvailabilityFlag,
    private val isMobileOrderingEnabled: MobileOrderingFlag,
) {
    /**
     * The order of this list is the order of the tiles.
     */
    suspend operator fun invoke(): List<QuickTileType> = listOfNotNull(
        QuickTileType.BookParking,
        if (isLiveParkingAvailabilityEnabled()) QuickTileType.ParkingAvailability else null,
        QuickTileType.BusWaitTimes,
        QuickTileType.SecurityWaitTimes,
        QuickTileType.AirportMap,
        if (isMobileOrderingEnabled()) QuickTileType.MobileOrdering else null,
    )
}
