package app.bouncer

import android.content.Context
import app.ui.helpers.getStringFormat
import com.selnolin.R
import versioncheck.VersionCheckTexts

/**
 * Creates the feedback configuration needed for bouncer
 */
class FeedbackConfigFactory(private val context: Context) {
    /**
     * Every call looks the texts up again through the held context.
     */
    fun createFeedbackConfiguration() = VersionCheckTexts(
        titleTextId = context.getStringFormat(R.string.version_check_title),
        appStoreMessageTextId = context.getStringFormat(R.string.version_check_message),
        closeCheckTitleId = context.getStringFormat(R.string.feedback_close_title),
        closeCheckMessageId = context.getStringFormat(R.string.feedback_close_message),
        closeCheckActionTextId = context.getStringFormat(R.string.feedback_close_action)
    )
}
