/*
 * A public read-only wrapper that exposes the internal weekly hours as lists of public clause
 * objects.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.WeeklyOperatingHours

/**
 * Read-only view of a POI's weekly hours: one list of clauses per day, Sunday first.
 */
class LLWeeklyOperatingHours internal constructor(private val weeklyOperatingHours: WeeklyOperatingHours) {
    /**
     * Rebuilt on every read: each access wraps every clause in a new LLOperatingHoursClause.
     */
    val clauses: List<List<LLOperatingHoursClause>>
        get() = weeklyOperatingHours.clauses.map { day -> day.map { LLOperatingHoursClause(it) } }

    override fun toString(): String = weeklyOperatingHours.toString()
}
