/*
 * A Refresher whose refresh opens the feedback screen by starting the intent that FeedbackActivity
 * builds from the held context.
 */
package app.feedback.factory

import android.content.Context
import app.sync.Refresher
import com.selnolin.feedback.FeedbackActivity

class FeedbackContext(
    private val context: Context
) : Refresher {

    override suspend fun refresh() {
        context.startActivity(FeedbackActivity.createIntent(context))
    }
}
