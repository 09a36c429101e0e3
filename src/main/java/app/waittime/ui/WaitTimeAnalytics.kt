/*
 * Sends wait time screen events to the analytics tracker. Screen view and close are sent as plain
 * events, while checkpoint and filter taps carry string properties.
 */
package app.waittime.ui

import analytics.AnalyticsTracker
import checkpoint.CheckpointItem
import com.selnolin.waittime.security.model.CheckpointType

class WaitTimeAnalytics(
    private val tracker: AnalyticsTracker,
) {
    /**
     * Sends the name as displayed, including the suffix added while mapping, and the closed flag
     * as "true" or "false".
     */
    fun trackCheckpointTap(checkpointUIModel: CheckpointItem.CheckpointUiModel) {
        tracker.trackEventWithProperties(
            TAG_DETAIL_TAB,
            mapOf(
                Pair("name", checkpointUIModel.name),
                Pair("isClosed", checkpointUIModel.isClosed.toString()),
            ),
        )
    }

    fun trackFilterTap(accessType: CheckpointType) {
        // The filter property is the enum constant's name, so renaming a constant changes the
        // reported value.
        tracker.trackEventWithProperties(TAG_FILTER_TAP, mapOf(Pair("filter", accessType.name)))
    }

    fun trackScreenView() {
        tracker.trackEvent(TAG_SCREEN)
    }

    fun trackScreenClose() {
        tracker.trackEvent(TAG_SCREEN_CLOSE)
    }

    companion object {
        private const val TAG_SCREEN = "tsa_screen"
        private const val TAG_SCREEN_CLOSE = "tsa_screen_close_tap"
        private const val TAG_FILTER_TAP = "tsa_filter_tap"
        private const val TAG_DETAIL_TAB = "tsa_detail_tap"
    }
}
