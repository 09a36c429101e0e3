/*
 * Checks the Room flight queries against the real schema: flights are written through
 * contentVersionDao and code shares through codeShareDao, then read back through the observe
 * queries as flights joined with their code shares. One test covers the day window and the list
 * columns. The other covers deleting outdated flights while sparing the ids it is given.
 */
package com.jalsanix.dap.core.data.database

import androidx.room.Room
import flight.data.CodeShareRoomEntity
import flight.data.FlightRoomEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DAPCoreDatabaseTest {

    // The app's database file and generated schema; the test thread is Robolectric's main thread.
    private val database = Room.databaseBuilder(
        RuntimeEnvironment.getApplication(), DAPCoreDatabase::class.java, "dap_core_database"
    ).allowMainThreadQueries().build()

    @After
    fun close() = database.close()

    /**
     * The entities differ only in id, in the scheduled time that fills several timestamp columns,
     * and in baggage belts; all belong to base CLT.
     */
    private fun flight(id: String, scheduled: Long, belts: List<String> = listOf("3")) = FlightRoomEntity(
        id, "2024-03-10", false, "KL1234", "1234", null, "KL", "KLM", "CLT", "CLT", "AMS", null, "1",
        "B12", null, null, null, belts, emptyList(), emptyList(), "SCHEDULED", null, false, false, null,
        true, scheduled, scheduled, null, null, null, null, null, null, scheduled, "KL1234", "KLM1234",
        scheduled, scheduled,
    )

    @Test
    fun aDaysFlightsAreWrittenAndReadBackWithTheirCodeShares() {
        val dao = database.contentVersionDao()
        dao.insertFlights(listOf(flight("a", 1_000, listOf("3", "4")), flight("b", 2_000), flight("late", 90_000)))
        database.codeShareDao().insertAll(listOf(CodeShareRoomEntity(null, "a", "DL1", "1", "DL", "DAL", "DL1", "DAL1")))

        // 0..86_399 spans the first 86 400 seconds, so a at 1 000 and b at 2 000 fall inside it
        // and late at 90 000 falls outside.
        val day = dao.observeFlightsInRange(0, 86_399, false, "CLT").blockingFirst()

        assertEquals(listOf("a", "b"), day.map { it.flight.id })
        // The belt column round-trips the whole list, not just its first element.
        assertEquals(listOf("3", "4"), day.first().flight.baggageBelt)
        // The code share is joined to flight a by its id, so it shows up on a's row only.
        assertEquals(listOf("DL1"), day.first().codeShares.map { it.codeShareFlightNumber })
    }

    @Test
    fun outdatedFlightsAreDeletedExceptTheKeptOnes() {
        val dao = database.contentVersionDao()
        dao.insertFlights(listOf(flight("old", 1_000), flight("kept", 1_500), flight("fresh", 2_000)))
        // Of the three flights, only fresh, at 2 000, lies in the 1 900..2 100 window this call is
        // given.
        dao.updateDatabaseTimestamp(5_000, 1_900, 2_100, "CLT")
        database.codeShareDao().insertAll(listOf(CodeShareRoomEntity(null, "kept", "DL1", "1", "DL", "DAL", "DL1", "DAL1")))

        // Against the 3 000 cutoff, old is removed, kept is spared by the id set and fresh
        // survives, as the assertion below shows.
        dao.deleteOutdatedFlights(0, 86_399, 3_000, setOf("kept"), "CLT")

        val left = dao.observeFlightsByIds(setOf("old", "kept", "fresh")).blockingFirst().map { it.flight.id }
        assertEquals(setOf("kept", "fresh"), left.toSet())
    }
}
