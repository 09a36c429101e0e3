package app.datepicker

import androidx.fragment.app.Fragment
import app.ui.helpers.getThemeAttributeResourceId
import com.google.android.material.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CalendarConstraints.DateValidator
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max

/**
 * Material date range picker with the following features:
 * - Selectable dates from today up to one year ahead
 * - Timezone-aware date conversion (America/New_York)
 * - Two-date selection (entry and exit dates)
 */
object DateRangePicker {

    /**
     * Displays a material date range picker dialog.
     *
     * Features:
     * - Two-date selection (entry and exit dates)
     * - Automatic conversion between LocalDate and timestamps
     * - Timezone-aware date handling
     *
     * @param fragment Hosting fragment for dialog management
     * @param entryDate Initial entry date
     * @param exitDate Initial exit date
     * @param onDatesSelected Callback with selected dates as Pair<Entry, Exit>
     */
    fun show(
        fragment: Fragment,
        entryDate: LocalDate?,
        exitDate: LocalDate?,
        onDatesSelected: (Pair<LocalDate, LocalDate>) -> Unit
    ) {
        // Convert existing dates to timestamps if available
        val nowPlusOne: Long? = entryDate?.toEpochMillis()
        // The exit date is kept only when an entry date exists, and never falls before it: an exit
        // one day before the entry collapses to the entry day.
        val plusTwo: Long? = nowPlusOne?.let {
            exitDate?.toEpochMillis()?.let { exit -> max(it, exit) }
        }
        // Create and configure the picker
        val builder = MaterialDatePicker.Builder
            .dateRangePicker()
            .apply {
                setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                setCalendarConstraints(buildConstraints())
                setTheme(fragment.requireContext().getThemeAttributeResourceId(com.selnolin.R.attr.materialDatePickerTheme))
                // With no entry date both ends are null, so the picker opens with no range
                // selected.
                setSelection(androidx.core.util.Pair(nowPlusOne, plusTwo))
            }
        val picker = builder.build()

        // Show the date picker
        picker.show(fragment.childFragmentManager, picker.toString())

        // Handle positive (OK) click
        picker.addOnPositiveButtonClickListener { selection ->
            onDatesSelected.invokeWithRange(selection)
        }
    }

    /**
     * Invokes callback with converted date range.
     */
    private inline val ((Pair<LocalDate, LocalDate>) -> Unit).invokeWithRange: (androidx.core.util.Pair<Long?, Long?>) -> Unit
        get() = { range ->

            // Ensure both dates are selected
            if (range.first != null && range.second != null) {

                // Convert timestamps back to LocalDate objects
                val entry: LocalDate = requireNotNull(range.first).toLocalDate()
                // Round trip holds: a date from toEpochMillis is New York midnight, 04:00 or 05:00
                // UTC of that same day, so UTC conversion returns the original date.
                val exit: LocalDate = requireNotNull(range.second).toLocalDate()

                // Invoke the callback with the selected dates
                this(entry to exit)
            }
        }

    /**
     * Builds CalendarConstraints.
     * Configures:
     * - Start: Current time in New York
     * - End: One year after the start
     * - Date validation: Forward/backward point validators
     */
    private val buildConstraints: () -> CalendarConstraints = {

        CalendarConstraints.Builder().apply {
            // Start the selectable range now (New York time)
            val nowInNewYork = createNewYorkCalendar()

            // Start and end use the current instant, not midnight; both are read from the same
            // calendar.
            setStart(nowInNewYork.timeInMillis)

            // Allow selection up to one year ahead.
            nowInNewYork.roll(Calendar.YEAR, 1)
            // roll on YEAR moves only the year field, so the end is one year after the start.
            setEnd(nowInNewYork.timeInMillis)

            // Read after the roll, so the validator's point equals the constraint end.
            val endPoint = nowInNewYork.timeInMillis

            // Only dates from today up to the end point are valid
            val between: DateValidator = DateValidatorPointForward.now()
            val backwards: DateValidator = DateValidatorPointBackward.before(endPoint)

            // allOf enables a day only when every validator accepts it: from today up to the end
            // point.
            val pointBetweenBackwards: DateValidator = CompositeDateValidator
                .allOf(
                    listOf(between, backwards)
                )

            setValidator(pointBetweenBackwards)

        }.build()
    }

    /**
     * Creates a Calendar instance with America/New_York timezone
     * Used when building the calendar constraints.
     */
    private val createNewYorkCalendar: () -> Calendar = {

        Calendar.getInstance(
            TimeZone.getTimeZone("America/New_York")
        )
    }

    /**
     * Converts epoch milliseconds (UTC) to LocalDate in UTC timezone.
     *
     * Usage: Convert picker selection results to usable dates
     */
    private fun Long.toLocalDate(): LocalDate {

        // Picker selections are UTC midnights; reading them in UTC keeps the calendar day the user
        // picked.
        return LocalDateTime
            .ofInstant(
                Instant.ofEpochMilli(
                    this
                ), /* UTC FROM THE PICKER */ZoneId.of("UTC")
            )
            .toLocalDate()
    }

    /**
     * Converts LocalDate to epoch milliseconds in NY timezone.
     *
     * Usage: Convert existing dates to picker initial selection
     */
    private fun LocalDate.toEpochMillis(): Long =
        atStartOfDay(
            ZoneId.of("America/New_York")
        ).toInstant().toEpochMilli()
}
