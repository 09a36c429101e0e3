/*
 * Room row for one queued event: its JSON, server type, account and retry count.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "analyticsEvent")
data class AnalyticsEvent(
    val serverType: AnalyticsServerType,
    val accountID: String,
    val jsonString: String,
    var retryCount: Int = 0
) {
    /**
     * Zero means Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
}
