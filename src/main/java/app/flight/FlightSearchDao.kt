/*
 * Suggests flights for a base airport from typed search text, either by a full-text match on
 * route_search or by carrier, flight number and a day offset. Both queries return Flowable streams
 * of FlightSearchSuggestion that re-emit when the queried tables change.
 */
package app.flight

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Flowable
import com.jalsanix.dap.core.data.data.flight.model.local.FlightSearchSuggestion

@Dao
interface FlightSearchDao {
    /**
     * Scores each match as rank * 100 + 800 and keeps scores above 890, so rank must exceed 0.9;
     * one row per numbers_full and departure airport, direction NULLs last.
     */
    @Query("""
        SELECT id, scheduled_departure_timestamp, numbers_full, departure_airport_id, direction, scheduled_departure_timestamp, percentage FROM (
            SELECT
                flight.id,
                flight.scheduled_departure_timestamp,
                flight.numbers_full,
                flight.departure_airport_id,
                flight.direction,
                flight.scheduled_departure_timestamp,
                (rank(matchinfo(route_search, 'pcnalx')) * 100) + 800 AS percentage
            FROM flight
            JOIN route_search ON route_search.id = flight.id
            WHERE base_airport = :baseAirport AND route_search MATCH :userQuery
        ) chosen
        WHERE percentage > 890
        GROUP BY numbers_full, departure_airport_id
        ORDER BY direction DESC NULLS LAST, scheduled_departure_timestamp
    """)
    fun searchFlightNumbers(userQuery: String, baseAirport: String): Flowable<List<FlightSearchSuggestion>>

    /**
     * Casts userQuery to a day count n and accepts departures from 86400 to 86400 * (n + 1), or
     * within the day 366 days later; n = 2 gives 86400..259200 or 31795200..31881600, at most 8
     * rows.
     */
    @Query(
        """
        SELECT id, numbers_full, departure_airport_id, scheduled_departure_timestamp FROM flight
        WHERE base_airport = :baseAirport AND (:airlineCode IS NULL OR carrier_id = :airlineCode) AND carrier_number = :airlineTrackNumber AND (
            scheduled_departure_timestamp BETWEEN 86400 AND 86400 * (CAST(:userQuery AS INTEGER) + 1) OR
            scheduled_departure_timestamp BETWEEN 86400 * (CAST(:userQuery AS INTEGER) + 366) AND 86400 * (CAST(:userQuery AS INTEGER) + 367)
        )
        ORDER BY numbers_full, departure_airport_id, scheduled_departure_timestamp LIMIT 8
        """,
    )
    fun searchFlightNumbersByAirline(
        userQuery: String,
        airlineCode: String?,
        airlineTrackNumber: String,
        baseAirport: String,
    ): Flowable<List<FlightSearchSuggestion>>
}
