/*
 * Builds the VersionCheckTexts for required, preferred and OS update prompts from Android string
 * resources, using the given context.
 */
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
     * Each call resolves all eight strings through getStringFormat on the held context. The
     * preferred-update texts and the cancel button use feedback_close resources rather than
     * version_check ones.
     */
    fun createFeedbackConfiguration() = VersionCheckTexts(
        requiredUpdateTitle = context.getStringFormat(R.string.version_check_title),
        requiredUpdateBody = context.getStringFormat(R.string.version_check_message),
        preferredUpdateTitle = context.getStringFormat(R.string.feedback_close_title),
        preferredUpdateBody = context.getStringFormat(R.string.feedback_close_message),
        osUpdateTitle = context.getStringFormat(R.string.version_check_os_title),
        osUpdateBody = context.getStringFormat(R.string.version_check_os_message),
        updateButton = context.getStringFormat(R.string.version_check_update_action),
        cancelButton = context.getStringFormat(R.string.feedback_close_action)
    )
}
