/*
 * Tests the flight syncer against a Room database and a flight source that records what it was
 * asked for. The clock is fixed one hour after noon on the test day. fullSync asks for the whole
 * day and replaces what is stored for it. incrementalSync asks for changes since the day's last
 * update and adds them.
 */
package com.jalsanix.dap.core.data.data.flight

import androidx.room.Room
import app.airport.base.BaseAirportDataSource
import app.flight.data.FlightListSource
import com.jalsanix.dap.core.data.database.DAPCoreDatabase
import flight.data.CodeShareRoomEntity
import flight.data.FlightDataModel
import flight.data.FlightRoomEntity
import flight.model.FlightDay
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DAPFlightDataSyncerTest {

    /**
     * Blocking DAO calls run on the test thread, so main-thread queries must be allowed.
     */
    private val database = Room.databaseBuilder(
        RuntimeEnvironment.getApplication(), DAPCoreDatabase::class.java, "dap_core_database"
    ).allowMainThreadQueries().build()

    private val day = FlightDay(LocalDate.of(2024, 3, 10), ZoneOffset.UTC)
    /**
     * The day's noon in epoch seconds. Every timestamp in model uses it, so each flight falls
     * inside the day.
     */
    private val noon = day.from.plusHours(12).toEpochSecond()
    private val requests = mutableListOf<Pair<String?, String>>()
    private var served = listOf<FlightDataModel>()

    private val remote = object : FlightListSource {
        override fun loadFlights(baseAirport: String, updatedTimespan: String?, flightTimespan: String) =
            Single.fromCallable { requests += updatedTimespan to flightTimespan; served }
    }

    private val baseAirport = object : BaseAirportDataSource {
        override fun observeBaseAirportOrError() = Single.just("CLT")
        override fun getTextState() = Flowable.just("CLT")
        override fun getTextEvents() = Maybe.just("CLT")
    }

    private val syncer = DAPFlightDataSyncer(
        Clock.fixed(Instant.ofEpochSecond(noon + 3_600), ZoneOffset.UTC), remote,
        database.contentVersionDao(), database.codeShareDao(), database.checkInDao(), database.viaAirportDao(),
        database, baseAirport,
    )

    @After
    fun close() = database.close()

    private fun model(id: String, deleted: Boolean = false, codeShare: String? = null) = FlightDataModel(
        FlightRoomEntity(
            id, "2024-03-10", false, "KL$id", id, null, "KL", "KLM", "CLT", "CLT", "AMS", null, "1", "B12",
            null, null, null, emptyList(), emptyList(), emptyList(), "SCHEDULED", null, false, deleted, null,
            true, noon, noon, null, null, null, null, null, null, noon, "KL$id", "KLM$id", noon, noon,
        ),
        listOfNotNull(codeShare?.let { CodeShareRoomEntity(null, id, it, "1", "DL", "DAL", it, it) }),
        emptyList(),
        emptyList(),
    )

    private fun storedIds() = database.contentVersionDao()
        .observeFlightsInRange(day.from.toEpochSecond(), day.to.toEpochSecond(), false, "CLT")
        .blockingFirst().map { it.flight.id }

    @Test
    fun aFullSyncReplacesTheDaysFlightsAndDropsDeletedOnes() {
        served = listOf(model("1", codeShare = "DL9"), model("2"), model("gone", deleted = true))
        // "gone" arrives marked as deleted, so the first sync stores only 1 and 2.
        syncer.fullSync(day).blockingAwait()
        served = listOf(model("2"), model("3"))
        syncer.fullSync(day).blockingAwait()

        // Flight 1 is missing from the second answer, so the second full sync removes it.
        assertEquals(listOf("2", "3"), storedIds())
        // A full sync sends no updated span and asks for the day from its start to its end in
        // epoch seconds.
        assertEquals(null to "${day.from.toEpochSecond()}..${day.to.toEpochSecond()}", requests.last())
    }

    @Test
    fun anIncrementalSyncAsksForChangesSinceTheDaysLastUpdateAndAddsThem() {
        served = listOf(model("1"))
        syncer.fullSync(day).blockingAwait()
        served = listOf(model("4", codeShare = "DL4"))

        syncer.incrementalSync(day).blockingAwait()

        // The span runs from the stored flights' last update, which is noon, to the clock's time,
        // noon + 3_600.
        assertEquals("$noon..${noon + 3_600}", requests.last().first)
        // Flight 1 from the earlier full sync stays, and flight 4 is added next to it.
        assertEquals(listOf("1", "4"), storedIds())
        val updated = database.contentVersionDao()
            .observeLastUpdatedTimestampInRange(day.from.toEpochSecond(), day.to.toEpochSecond(), "CLT").blockingGet()
        // After the sync the day's last update reads as the clock's time.
        assertEquals(noon + 3_600, updated)
    }
}
