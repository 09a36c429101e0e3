/*
 * Pairs a scheduled date with a last-updated timestamp as an immutable value whose equality and
 * hash both use the two fields, with @Keep stopping code shrinking from removing or renaming them.
 */
package com.jalsanix.dap.core.data.data.flight.model.local

import androidx.annotation.Keep

class FlightDayLastUpdated {
    @Keep
    val scheduledDate: String

    @Keep
    val lastUpdatedTimestamp: Long

    constructor(scheduledDate: String, lastUpdatedTimestamp: Long) {
        this.scheduledDate = scheduledDate
        this.lastUpdatedTimestamp = lastUpdatedTimestamp
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightDayLastUpdated) return false
        if (scheduledDate != other.scheduledDate) return false
        return (lastUpdatedTimestamp == other.lastUpdatedTimestamp)
    }

    override fun hashCode(): Int {
        // Combines the two field hashes as 31 * date hash + timestamp hash, matching equals so
        // equal instances share a hash.
        var result = scheduledDate.hashCode()
        result = 31 * result + lastUpdatedTimestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlightDayLastUpdated(scheduledDate=" + scheduledDate +
                ", lastUpdatedTimestamp=" + lastUpdatedTimestamp +
                ")"
    }
}
