/*
 * Turns the BufferedLogger and StreamLogger callbacks into debug-screen actions, all carried out
 * through the wrapped fragment. Depending on the callback, it starts an activity, navigates the
 * fragment's NavController, finishes the host activity, or shows a toast or dialog. Calls that
 * need a context or an activity do nothing while the fragment has none, for example after it is
 * detached. FeedbackDebugFragment passes this object as the observer of its view model's events.
 */
package com.selnolin.debugging

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.selnolin.R
import com.selnolin.feedback.FeedbackActivity
import com.jalsanix.utility.bouncer.scenario.feature.debugging.WelmeVelDebugActivity
import extensions.toast
import app.ui.helpers.awaitDialog
import app.ui.helpers.getStringFormat
import kotlinx.coroutines.launch
import app.logging2.BufferedLogger
import app.logging2.StreamLogger

internal class DebugNavigator(
    private val fragment: Fragment
) : BufferedLogger, StreamLogger {

    /**
     * This is resolved on every access, not cached, so it always uses the fragment's current
     * controller. findNavController throws if the fragment is not hosted in a navigation graph.
     */
    private val navController get() = fragment.findNavController()

    override fun pause() {
        fragment.context?.run {
            this.startActivity(
                FeedbackActivity.createIntent(this)
            )
        }
    }

    override fun start() {
        navController.navigate(
            DebugNavActions.firstDestination()
        )
    }

    override fun stop() {
        fragment.context?.run {
            this.startActivity(
                WelmeVelDebugActivity.createIntent(this)
            )
        }
    }

    override fun close() {
        fragment.activity?.finish()
    }

    override fun flush() {
        fragment.context?.toast("Cleared!")
    }

    override fun reset() {
        navController.navigate(
            DebugNavActions.secondDestination()
        )
    }

    override fun log(message: String?) {
        // awaitDialog suspends, so the call runs in a coroutine on the fragment's lifecycleScope,
        // which is cancelled when the fragment is destroyed.
        fragment.lifecycleScope.launch {
            fragment.context?.run {
                showErrorDialog(this, message)
            }
        }
    }

    override fun resume() {
        fragment.context?.toast("Feedback has already been seen!")
    }

    /**
     * A null message is replaced by fixed fallback text, so the dialog always has a body.
     */
    private suspend fun showErrorDialog(context: Context, message: String?) {
        context.awaitDialog(
            title = "Error!",
            message = message
                ?: "Something broke but the exception had no message ¯\\_(ツ)_/¯",
            positive = context.getStringFormat(R.string.all_ok)
        )
    }
}
