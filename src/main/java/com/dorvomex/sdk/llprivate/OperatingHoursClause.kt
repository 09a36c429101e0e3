/*
 * Holds one operating-hours clause, with numeric start and end hour and minute plus text fields.
 */
package com.dorvomex.sdk.llprivate

data class OperatingHoursClause(
    val startHour: Int,
    val endHour: Int,
    val startMinute: Int,
    val endMinute: Int,
    val startTime: String,
    val endTime: String,
    val day: String,
    val hours: String
)
