/*
 * Launches the app on the Flights tab against a flight server and a content server, and checks the
 * list for the picked day and the three-day picker. The list test seeds two flights for tomorrow
 * and two for today, one of them at 23:59, plus airlines and airports in the content space. It
 * syncs content, then reads the texts of the first RecyclerView after opening the tab and again
 * after picking tomorrow. The picker test reaches the picker from the list screen and reads the
 * centre day's labels through its data binding. tearDown closes content, server and fixture.
 */
package com.selnolin.flights.list

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.selnolin.R
import com.selnolin.databinding.FragmentThreeDayDatePickerBinding
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dashboard.await
import com.selnolin.dashboard.pickTomorrow
import com.selnolin.genericcontent.ContentTestSupport
import java.net.URI
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import lunr.LunrServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Flights tab from the app's start: the flights of the day picked come from the platform
 * (at the address of the app's lunr_base_url setting) and fill the list.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class FlightsScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val fixture = FlightFixture(app)
    private val platform = LunrServer(URI(app.getString(R.string.lunr_base_url)).port).start()
    private val content = ContentTestSupport(app)

    @After
    fun tearDown() {
        content.close()
        platform.close()
        fixture.close()
    }

    @Test
    fun thePickedDaysFlightsFromThePlatformFillTheList() {
        // Dates come from fixture.zone, so the days follow the airport's calendar, not the
        // machine's.
        val tomorrow = LocalDate.now(fixture.zone).plusDays(1)
        platform.data.addFlight(fixture.flight("1", "AA 1234", hour = 14, date = tomorrow))
        platform.data.addFlight(fixture.flight("2", "DL 77", hour = 8, date = tomorrow))
        // Flights "3" and "4" are dated today (tomorrow minus one day). "3" must stay off
        // tomorrow's list, and "4", at 23:59, tests the end of today's list.
        platform.data.addFlight(fixture.flight("3", "AA 9", hour = 10, date = tomorrow.minusDays(1)))
        platform.data.addFlight(fixture.flight("4", "DL 2359", hour = 23, minute = 59, date = tomorrow.minusDays(1)))
        // The flights' airlines and airports come from the content space
        content.server.data.entry("aa", "airline", mapOf("iata" to "AA", "icao" to "AAL", "name" to "American Airlines"))
        content.server.data.entry("dl", "airline", mapOf("iata" to "DL", "icao" to "DAL", "name" to "Delta"))
        content.server.data.entry("clt", "airport", mapOf("iata" to "CLT", "icao" to "KCLT", "name" to "Charlotte Douglas", "city" to "Charlotte"))
        content.server.data.entry("jfk", "airport", mapOf("iata" to "JFK", "icao" to "KJFK", "name" to "John F. Kennedy", "city" to "New York"))
        // sync returns the error, or null on success, so the entries are stored before launch.
        assertNull(content.sync())
        val activity = AppStart.launch()
        activity.openTab(R.id.flightsNavigationFragment)
        // The first list is the airport's today, to its last minute, in whatever zone this machine runs
        val today = AppStart.views(activity.screen.requireView()).filterIsInstance<RecyclerView>().first()
        // Only today's list should hold the 23:59 flight, so its row shows that the list covers
        // the whole airport day.
        await { texts(today).takeIf { "DL 2359" in it } }

        activity.pickTomorrow()

        // The pager's first page, all flights, lists the day's flights
        val list = AppStart.views(activity.screen.requireView()).filterIsInstance<RecyclerView>().first()
        val shown = await { texts(list).takeIf { "AA 1234" in it && "DL 77" in it } }
        // shown is the text that await returned; AA 9 belongs to today and must be absent.
        assertFalse("AA 9" in shown)
        // Above them, a row offers the flights of the hour before
        await { texts(list).takeIf { app.getString(R.string.flights_show_earlier) in it } }
    }

    @Test
    fun theDayPickerNamesEachDayAboveItsDayOfTheMonth() {
        val activity = AppStart.launch()
        activity.openTab(R.id.flightsNavigationFragment)
        // The toolbar's day button opens the day picker once the list's screen takes taps
        val picker = await {
            activity.screen as? ThreeDayDatePickerFragment
                ?: null.also { activity.screen.requireView().findViewById<View>(R.id.closeButton)?.performClick() }
        }

        // The binding comes from the picker's root view; the centre button stands for today.
        val today = DataBindingUtil.getBinding<FragmentThreeDayDatePickerBinding>(picker.requireView())!!.centerDayButton
        // The labels fill in after binding, so the day name is awaited before the exact checks.
        await { today.dayOfWeekText.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(app.getString(R.string.framework_date_today), today.dayOfWeekText.text.toString())
        // The pattern "dd" gives the day of the month in two digits, for example "05" on the 5th,
        // in the fixture's zone.
        assertEquals(LocalDate.now(fixture.zone).format(DateTimeFormatter.ofPattern("dd")), today.dayOfMonthText.text.toString())
    }
}
