/*
 * Reads and maintains the flight table in Room, mostly for one base airport: it upserts flights,
 * streams them by id, by departure window or singly, and tracks refreshes through last_updated.
 * Windows use SQL BETWEEN, so start and end are both inclusive. Flowable results re-emit whenever
 * the flight table changes, while the Single and Maybe queries read once.
 */
package app.flight

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import com.jalsanix.dap.core.data.data.flight.model.local.FlightDayLastUpdated
import flight.data.FlightDataModel
import flight.data.FlightRoomEntity

@Suppress("TooManyFunctions")
@Dao
interface ContentVersionDao {

    @Upsert
    fun insertFlights(flights: List<FlightRoomEntity>)

    @Transaction
    @Query("SELECT * FROM flight WHERE id IN (:ids)")
    fun observeFlightsByIds(ids: Set<String>): Flowable<List<FlightDataModel>>

    /**
     * Buckets rows by day through integer division of millisecond last_updated values, so
     * 172800000 and 259199999 both land in day 2; each day reports its earliest last_updated,
     * ascending.
     */
    @Query("SELECT last_updated / 86400000 AS timestamp, MIN(last_updated) AS updated_at FROM flight WHERE base_airport = :baseAirport GROUP BY timestamp ORDER BY timestamp")
    fun observeLastUpdatedDays(baseAirport: String): Single<List<FlightDayLastUpdated>>

    @Query("SELECT MAX(last_updated) FROM flight WHERE base_airport = :baseAirport")
    fun observeLastUpdatedTimestamp(baseAirport: String): Flowable<Long>

    /**
     * Keeps flights refreshed after notUpdatedSince, any id in excludeFlightIds and other bases'
     * rows; everything else in the window is removed.
     */
    @Query("DELETE FROM flight WHERE scheduled_departure_timestamp BETWEEN :start AND :end AND last_updated <= :notUpdatedSince AND id NOT IN (:excludeFlightIds) AND base_airport = :baseAirport")
    fun deleteOutdatedFlights(start: Long, end: Long, notUpdatedSince: Long, excludeFlightIds: Set<String>, baseAirport: String)

    @Transaction
    @Query("SELECT * FROM flight WHERE id = :id AND base_airport = :baseAirport")
    fun observeFlight(id: String, baseAirport: String): Flowable<FlightDataModel>

    @Query("DELETE FROM flight WHERE scheduled_departure_timestamp BETWEEN :start AND :end AND base_airport = :baseAirport")
    fun deleteFlightsInRange(start: Long, end: Long, baseAirport: String)

    @Query("UPDATE flight SET last_updated = :lastUpdated WHERE scheduled_departure_timestamp BETWEEN :start AND :end AND base_airport = :baseAirport")
    fun updateDatabaseTimestamp(lastUpdated: Long, start: Long, end: Long, baseAirport: String)

    @Transaction
    @Query("SELECT * FROM flight WHERE id IN (:ids) AND base_airport = :baseAirport")
    fun observeFlightsByIdsForBase(ids: Set<String>, baseAirport: String): Flowable<List<FlightDataModel>>

    @Query(
        "SELECT MAX(last_updated) FROM flight WHERE scheduled_departure_timestamp BETWEEN :start AND :end AND base_airport = :baseAirport",
    )
    fun observeLastUpdatedTimestampInRange(start: Long, end: Long, baseAirport: String): Maybe<Long>

    /**
     * When includeBestKnown is false the bound 0 makes the first test true and every window flight
     * returns; when true, only flights without an actual_departure_timestamp pass. Rows sort by
     * arrival_direction, then departure.
     */
    @Transaction
    @Query("SELECT * FROM flight WHERE scheduled_departure_timestamp BETWEEN :start AND :end AND (:includeBestKnown IS 0 OR actual_departure_timestamp IS NULL) AND base_airport = :baseAirport ORDER BY arrival_direction, scheduled_departure_timestamp ASC")
    fun observeFlightsInRange(
        start: Long,
        end: Long,
        includeBestKnown: Boolean,
        baseAirport: String,
    ): Flowable<List<FlightDataModel>>
}
