/*
 * Holds operating-hours clauses as a list of lists, and toString hands formatting to
 * weeklyOperatingHoursToString.
 */
package com.dorvomex.sdk.llprivate

data class WeeklyOperatingHours(val clauses: List<List<OperatingHoursClause>>) {
    override fun toString(): String {
        return weeklyOperatingHoursToString(this)
    }
}
