/*
 * Shows a flight time on a card in one of three states, chosen from a FlightTimesUIModel: a
 * placeholder when no model is set, a single time, or a struck-through original time next to a
 * highlighted new time. Assigning times or either AM/PM appearance calls updateTimes, which picks
 * the state and rebuilds the text. This lets the appearance setters restyle the current model
 * without reassigning it. The single-time view and the horizontal delayed row are both children of
 * this FrameLayout and sit at the same spot, and each state toggles which one is shown.
 */
package com.selnolin.flights

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.selnolin.R
import com.selnolin.dalrator.flights.model.FlightTimesUIModel
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.helpers.getDimensionPixelSize
import app.ui.padding.setPaddingEnd
import app.ui.padding.setPaddingStart
import app.viewext.applyAttributes
import ui.extensions2.setStrikeThroughText

internal class FlightCardTimesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Style resource for the AM/PM part of the new time in the delayed row; null leaves that part
     * unstyled.
     */
    var newTimeAmPmTextAppearance: Int? = null
        set(value) {
            field = value
            updateTimes(times)
        }

    /**
     * Counterpart for the single-time view; null leaves its AM/PM part unstyled.
     */
    var normalTimeAmPmTextAppearance: Int? = null
        set(value) {
            field = value
            updateTimes(times)
        }

    /**
     * Each assignment re-renders at once, so setting null switches to the placeholder.
     */
    var times: FlightTimesUIModel? = null
        set(value) {
            field = value
            updateTimes(value)
        }

    @VisibleForTesting
    internal val normalTimeView = TextView(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    @VisibleForTesting
    internal val delayedTimeView = TextView(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    @VisibleForTesting
    internal val newTimeView = TextView(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            marginStart = context.getDimensionPixelSize(R.dimen.spacing_small)
        }
        setBackgroundResource(R.drawable.bg_delayed_new_time)
        setPaddingStart(context.getDimensionPixelSize(R.dimen.spacing_tiny))
        setPaddingEnd(context.getDimensionPixelSize(R.dimen.spacing_normal))
    }

    /**
     * Baseline alignment with child index 0 makes the row report the struck-through time's
     * baseline as its own, and lines up the new time's text with it.
     */
    private val timesLayout = LinearLayout(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topMargin = context.getDimensionPixelSize(R.dimen.spacing_micro)
        }
        isBaselineAligned = true
        orientation = LinearLayout.HORIZONTAL

        addView(delayedTimeView)
        addView(newTimeView)

        baselineAlignedChildIndex = 0
    }

    init {
        applyAttributes(attributeSet)
        addView(normalTimeView)
        addView(timesLayout)
    }

    /**
     * Builds "time amPm" with the span starting at the separating space. For "10:45" and "PM" the
     * text "10:45 PM" has length 8, and the span covers indices 5 to 8. The builder is then copied
     * into an immutable SpannedString.
     */
    private fun formatNewTime(time: String, amPm: String): Spanned =
        SpannableStringBuilder().apply {
            append(time)
            append(" ")
            append(amPm)
            newTimeAmPmTextAppearance?.let {
                // The appearance covers everything after the time itself
                val amPmStartIndex = time.length
                setSpan(
                    TextAppearanceSpan(context, it),
                    amPmStartIndex,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }.let { SpannedString(it) }

    /**
     * Formats the single time the same way, using normalTimeAmPmTextAppearance.
     */
    private fun formatNormalTime(time: String, amPm: String): Spanned =
        SpannableStringBuilder().apply {
            append(time)
            append(" ")
            append(amPm)
            normalTimeAmPmTextAppearance?.let {
                // The appearance covers everything after the time itself
                val amPmStartIndex = time.length
                setSpan(
                    TextAppearanceSpan(context, it),
                    amPmStartIndex,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }.let { SpannedString(it) }

    /**
     * Invisible rather than gone keeps the single-time view's measured space in the card while the
     * delayed row is removed from layout.
     */
    private fun showPlaceholder() {
        normalTimeView.isInvisible = true
        timesLayout.isGone = true
    }

    private fun showDelayedTimes(times: FlightTimesUIModel) {
        normalTimeView.isInvisible = true
        timesLayout.isVisible = true
        // Only the original time is struck through, and its AM/PM is not shown in this row.
        delayedTimeView.setStrikeThroughText(
            newText = times.originalTime,
            strikeThrough = true,
        )
        newTimeView.text = formatNewTime(times.currentTime, times.currentTimeAmPm)

        // The spoken description joins each time directly to its AM/PM, so "10:45" and "PM" become
        // "10:45PM".
        timesLayout.contentDescription = context.getString(
            R.string.cd_time_changed,
            times.originalTime + times.originalTimeAmPm,
            times.currentTime + times.currentTimeAmPm,
        )
    }

    private fun showNormalTime(times: FlightTimesUIModel) {
        normalTimeView.isVisible = true
        timesLayout.isGone = true

        normalTimeView.text = formatNormalTime(times.currentTime, times.currentTimeAmPm)
    }

    /**
     * When hasChanged is true the delayed row is used; otherwise the single time is shown.
     */
    private fun updateTimes(times: FlightTimesUIModel?) {
        when {
            times == null -> showPlaceholder()
            // hasChanged alone decides between the two non-null states, and currentTime is
            // rendered in both.
            times.hasChanged -> showDelayedTimes(times)
            else -> showNormalTime(times)
        }
    }

}
