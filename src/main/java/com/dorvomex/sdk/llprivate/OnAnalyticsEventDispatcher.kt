/*
 * Takes analytics events as JSON strings and queues each one with the configured server type and
 * account ID, unless the server type is NONE.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventQueue
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsServerType
import com.dorvomex.sdk.llpublic.OnAnalyticsEventListener

class OnAnalyticsEventDispatcher : OnAnalyticsEventListener {
    /**
     * Built once at construction, so the config's application context must be available by then.
     */
    private val analyticsEventQueue: AnalyticsEventQueue = AnalyticsEventQueue(
        llConfig().requireApplicationContext()
    )

    override suspend fun onAnalyticsEvent(analyticsEventJSONString: String) {
        // The server type is read on every event, so a config change applies to the next event.
        if (llConfig().analyticsServerType != AnalyticsServerType.NONE) {
            analyticsEventQueue.queueAnalyticsEvent(
                llConfig().analyticsServerType,
                llConfig().requireAccountID(),
                analyticsEventJSONString
            )
        }
    }
}
