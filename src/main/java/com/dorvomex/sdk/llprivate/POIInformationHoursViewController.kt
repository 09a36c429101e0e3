/*
 * Shows a POI's weekly opening hours in one of two layouts, only one visible at a time: a
 * compressed row with today's hours, or an expanded table with one row per day. populateWidgets
 * picks the layout from isExpanded. It also installs click listeners on both layouts. Each
 * listener flips that flag and calls populateWidgets again, so every tap redraws the section from
 * the same clauses. The day lists are compared with each other to decide whether the expand arrow
 * is shown. applyLLUITheme must run before populateWidgets, because the loaders read the lateinit
 * theme.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorvomex.sdk.R

import java.util.Calendar

class POIInformationHoursViewController(private val parentViewGroup: ViewGroup) {
    /**
     * Lateinit, so any load before applyLLUITheme throws UninitializedPropertyAccessException.
     */
    private lateinit var llUITheme: LLUITheme
    private val compressLayout: ConstraintLayout
    private val expandedLayout: TableLayout
    private val expandCollapseArrow: View
    /**
     * Starts false, so the first populateWidgets shows the compressed layout. The flag persists
     * across calls and only the two click listeners change it.
     */
    private var isExpanded = false
    fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }

    fun populateWidgets(venue: Venue?, poi: POI) {
        // Without weekly hours the method returns before touching the views or listeners, leaving
        // whatever a previous POI set.
        val weeklyOperatingHours = poi.weeklyOperatingHours ?: return
        val clauses = weeklyOperatingHours.clauses
        if (hoursSameAcrossAllDays(clauses)) {
            // INVISIBLE rather than GONE keeps the arrow's space in the row while hiding it when
            // every day has the same hours.
            expandCollapseArrow.visibility = View.INVISIBLE
        } else {
            expandCollapseArrow.visibility = View.VISIBLE
        }
        compressLayout.setOnClickListener(LLFaultTolerantClickListener {
            // When every day has the same hours, a tap here only ever collapses and never expands.
            // Either way the section is redrawn.
            if (!hoursSameAcrossAllDays(clauses) || isExpanded) {
                isExpanded = !isExpanded
            }
            // Calling back in rebuilds both listeners with the same venue and poi captured, so the
            // toggle keeps working on later taps.
            populateWidgets(venue, poi)
        })
        expandedLayout.setOnClickListener(LLFaultTolerantClickListener {
            // A tap on the expanded table always toggles, which returns to the compressed view.
            isExpanded = !isExpanded
            populateWidgets(venue, poi)
        })
        if (!isExpanded) {
            // Ensure only one view is visible at a time.
            compressLayout.visibility = View.VISIBLE
            expandedLayout.visibility = View.GONE
            loadCompressView(clauses)
        } else {
            // Ensure only one view is visible at a time.
            compressLayout.visibility = View.GONE
            expandedLayout.visibility = View.VISIBLE
            loadExpandedView(clauses)
        }
    }

    private fun applyLLUIThemeDownArrowHours() {
        val arrow = parentViewGroup.findViewById<ImageView>(R.id.llPOIDownArrowHoursRow)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryText, arrow)
    }

    private fun applyLLUIThemeExpandedTextView(divider: View, element: TextView) {
        applyLLUIThemeToPOIInformationTextView(llUITheme, divider, element)
    }

    private fun applyLLUIThemeHoursIcon() {
        applyLLUIThemeToImageView(
            llUITheme.globalPrimaryText, parentViewGroup.findViewById<ImageView>(
                R.id.llPOIOpeningHoursIcon
            )
        )
    }

    /**
     * Two days match only when both lists are non-null, have the same length and hold equal hours
     * strings at each position. Two empty lists match. The loop stops at the first mismatch, and
     * the day and other clause fields are not compared.
     */
    private fun hoursEqual(day1Hours: List<OperatingHoursClause>?, day2Hours: List<OperatingHoursClause>?): Boolean {
        var hoursEqual = false
        if (day1Hours != null && day2Hours != null && day1Hours.size == day2Hours.size) {
            hoursEqual = true
            var i = 0
            while (i < day1Hours.size && hoursEqual) {
                hoursEqual = day1Hours[i].hours == day2Hours[i].hours
                i++
            }
        }
        return hoursEqual
    }

    /**
     * Null, empty or single-day input counts as the same on all days. Otherwise each day is
     * compared with day 0; for example, [[9-5],[9-5],[10-4]] returns false at index 2.
     */
    private fun hoursSameAcrossAllDays(clauses: List<List<OperatingHoursClause>>?): Boolean {
        var result = true
        if (clauses != null && clauses.isNotEmpty() && 1 != clauses.size) {
            val day1Hours = clauses[0]
            var i = 1
            while (i < clauses.size && result) {
                val day2Hours = clauses[i]
                result = hoursEqual(day2Hours, day1Hours)
                i++
            }
        }
        return result
    }

    /**
     * Compressed view displays only the current day of week's hours
     */
    private fun loadCompressView(clauses: List<List<OperatingHoursClause>>) {
        val divider = parentViewGroup.findViewById<View>(R.id.llPOIViewHoursExpandedTableTopDivider)
        val hoursView = parentViewGroup.findViewById<TextView>(R.id.llPOIHoursCompressed)
        applyLLUIThemeHoursIcon()
        applyLLUIThemeDownArrowHours()
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so clauses must be ordered
        // with Sunday at index 0. On a Wednesday (4) this reads clauses[3], and a list shorter
        // than that throws IndexOutOfBoundsException.
        val todayDayOfWeek = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        val day1Clauses = clauses[todayDayOfWeek - 1]
        if (day1Clauses.isNotEmpty()) {
            // Several clauses for the day are stacked one per line in the order given.
            val hours = StringBuilder()
            hours.append(day1Clauses[0].hours)
            for (i in 1 until day1Clauses.size) {
                val clause = day1Clauses[i]
                hours.append("\n")
                hours.append(clause.hours)
            }
            hoursView.text = hours
            applyLLUIThemeExpandedTextView(divider, hoursView)
        } else {
            // With no hours today the compressed row is hidden; populateWidgets sets it VISIBLE
            // again before the next load.
            compressLayout.visibility = View.GONE
        }
    }

    /**
     * Expanded view displays each day and its corresponding hours
     */
    private fun loadExpandedView(clauses: List<List<OperatingHoursClause>>) {
        // Clearing first keeps repeated populateWidgets calls from appending a second set of rows.
        expandedLayout.removeAllViews()
        // True as soon as any day has at least one clause
        var containsData = false
        for (oneClauses in clauses) {
            if (!containsData) {
                containsData = oneClauses.isNotEmpty()
            } else {
                break
            }
        }
        if (containsData) {
            for (i in clauses.indices) {
                // A fresh row is inflated for each day in clauses order. A day with no clauses
                // still gets a row, which keeps the inflated layout's own texts.
                val hourRow = View.inflate(parentViewGroup.context, R.layout.ll_poi_view_hours_expanded, null) as TableRow
                val divider = parentViewGroup.findViewById<View>(R.id.llPOIViewHoursExpandedTableTopDivider)
                val dayView = hourRow.findViewById<TextView>(R.id.llPOIDayExpanded)
                val hourView = hourRow.findViewById<TextView>(R.id.llPOIHoursExpanded)
                applyLLUIThemeHoursIcon()
                if (clauses[i].isNotEmpty()) {
                    // The day label comes from the first clause of that day.
                    val day = clauses[i][0].day
                    val hours = StringBuilder()
                    hours.append(clauses[i][0].hours)
                    for (j in 1 until clauses[i].size) {
                        val clause = clauses[i][j]
                        hours.append("\n")
                        hours.append(clause.hours)
                    }
                    hourView.text = hours
                    dayView.text = day
                }
                applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, divider)
                // The row whose index equals todaysDayOfWeekZeroBased() is drawn bold and the rest
                // regular. The day and hours texts of a row share the same appearance.
                val dayView1Textappearance = if (todaysDayOfWeekZeroBased() == i) {
                    llUITheme.h2Bold
                } else {
                    llUITheme.h2Regular
                }
                applyLLUIThemeToTextView(dayView1Textappearance, llUITheme.globalPrimaryText, hourView)
                applyLLUIThemeToTextView(dayView1Textappearance, llUITheme.globalPrimaryText, dayView)
                expandedLayout.addView(hourRow)
            }
        } else {
            // Reached only when every day is empty; populateWidgets makes the table VISIBLE again
            // before the next expanded load.
            expandedLayout.visibility = View.GONE
        }
    }

    /**
     * Views are looked up once from the parent, so the layout must already contain these ids when
     * the controller is constructed.
     */
    init {
        compressLayout = parentViewGroup.findViewById(R.id.llPOIContentHoursCompressed)
        expandedLayout = parentViewGroup.findViewById(R.id.llPOIViewHoursExpandedTable)
        expandCollapseArrow = parentViewGroup.findViewById(R.id.llPOIDownArrowHoursRow)
    }
}
