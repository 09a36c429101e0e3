/*
 * Wraps one internal operating-hours clause for read-only use. Each property reads the wrapped
 * clause on every access and keeps no value of its own.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.OperatingHoursClause

/**
 * Only code in the same module can build one, because the constructor is internal.
 */
class LLOperatingHoursClause internal constructor(private val operatingHoursClause: OperatingHoursClause) {
    val day get() = operatingHoursClause.day
    val endHour get() = operatingHoursClause.endHour
    val endMinute get() = operatingHoursClause.endMinute
    val endTime get() = operatingHoursClause.endTime
    val hours get() = operatingHoursClause.hours
    val startHour get() = operatingHoursClause.startHour
    val startMinute get() = operatingHoursClause.startMinute
    val startTime get() = operatingHoursClause.startTime
}
