/*
 * Lets the user pick one of three days: yesterday, today and tomorrow in the injected zone. The
 * card on the same day as the navigation argument is marked as selected. A tap writes the chosen
 * ZonedDateTime into the saved state of the flightsFragment back stack entry under
 * KEY_RESULT_SELECTED_DATE, then pops this screen. The flightsFragment destination must be on the
 * back stack, otherwise getBackStackEntry throws.
 */
package com.selnolin.flights.list

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.model.SelectableItem
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.databinding.FragmentThreeDayDatePickerBinding
import com.jalsanix.presentation.date.DateFormatter
import dates.isSameDayAs
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Provider

class ThreeDayDatePickerFragment : BaseFragment(R.layout.fragment_three_day_date_picker) {

    @Inject
    lateinit var zoneIdProvider: Provider<@JvmSuppressWildcards ZoneId>

    @Inject
    lateinit var dateFormatter: DateFormatter

    private val ui: FragmentThreeDayDatePickerBinding by viewBinding(CreateMethod.BIND)

    private val navArgs by navArgs<ThreeDayDatePickerFragmentArgs>()

    /**
     * Recomputed on each access: navArgs.currentDay is read as epoch seconds and placed in the
     * current zone. If that day is none of the three, no card is selected.
     */
    private val selectedTime: ZonedDateTime
        get() = ZonedDateTime.ofInstant(
            Instant.ofEpochSecond(navArgs.currentDay),
            zoneIdProvider.get()
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.lifecycleOwner = viewLifecycleOwner

        // The three days are centered on today in the zone from zoneIdProvider, not on
        // selectedTime.
        val centerDay = ZonedDateTime.now(zoneIdProvider.get())

        val leftDayTime = centerDay.minusDays(1)
        val rightDayTime = centerDay.plusDays(1)

        // The "right" binding and the "right" button both get the day before; the "left" ones get
        // the day after. Keep each binding variable and its click listener paired when changing
        // this.
        ui.setRightDayListener(buildDateItem(leftDayTime))
        ui.setCenterDayListener(buildDateItem(centerDay))
        ui.setLeftDayListener(buildDateItem(rightDayTime))

        ui.rightDayButton.dayCard.setOnClickListener {
            returnSelectedDate(leftDayTime)
        }
        ui.centerDayButton.dayCard.setOnClickListener {
            returnSelectedDate(centerDay)
        }
        ui.leftDayButton.dayCard.setOnClickListener {
            returnSelectedDate(rightDayTime)
        }
    }

    private fun buildDateItem(zonedDateTime: ZonedDateTime) = SelectableItem(
        data = PickerDateUIModel(
            month = dateFormatter.formatTemporal(zonedDateTime, CLTDatePattern.DATE_MONTH),
            day = dateFormatter.formatTemporal(zonedDateTime, CLTDatePattern.DATE_DAY),
            dayRelative = dateFormatter.formatRelative(zonedDateTime)
        ),
        isSelected = zonedDateTime.isSameDayAs(selectedTime)
    )

    private fun returnSelectedDate(dateTime: ZonedDateTime) {
        // The result is written before popBackStack, while the target entry is still reachable, so
        // the list screen can read it when it resumes.
        findNavController()
            .getBackStackEntry(R.id.flightsFragment)
            .savedStateHandle[KEY_RESULT_SELECTED_DATE] = dateTime
        findNavController().popBackStack()
    }


    data class PickerDateUIModel(
        val month: String,
        val day: String,
        val dayRelative: String
    )

    companion object {
        /**
         * The key under which the chosen ZonedDateTime is stored for the flightsFragment entry to
         * read.
         */
        const val KEY_RESULT_SELECTED_DATE = "KEY_RESULT_SELECTED_DATE"
    }
}
