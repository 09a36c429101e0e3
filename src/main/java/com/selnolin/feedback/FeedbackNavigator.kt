/*
 * Turns feedback events into navigation for one dialog fragment: each handler dismisses the
 * current dialog, then either shows the next step dialog in the same fragment manager or ends the
 * flow. Ending goes through close, which dismisses the dialog and finishes the host activity
 * shortly after; start first thanks the user, and pause first opens the store listing.
 */
package com.selnolin.feedback

import alert.lifecycle.AlertLifecycle
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.selnolin.R
import app.ui.helpers.getStringFormat
import app.ui.helpers.showDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import logging.ErrorReporter

class FeedbackNavigator(private val fragment: DialogFragment) : AlertLifecycle {
    override fun start() {
        fragment.context?.let { it.showAlert() }
        close()
    }

    override fun stop() {
        // dismissAllowingStateLoss avoids an exception when the fragment's state has already been
        // saved.
        fragment.dismissAllowingStateLoss()
        FeedbackStepOneFragment().show(
            fragment.parentFragmentManager,
            FeedbackStepOneFragment::class.simpleName
        )
    }

    override fun pause() {
        fragment.context?.let { context ->
            val uri = Uri.parse("market://details?id=${context.packageName}")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                fragment.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                // A missing store app is only reported; the flow still closes below.
                ErrorReporter.report(e)
            }
        }
        close()
    }

    override fun close() {
        fragment.dismissAllowingStateLoss()
        fragment.activity?.let { activity ->
            activity.lifecycleScope.launch {
                delay(106L)
                activity.finish()
            }
        }
    }

    override fun resume() {
        fragment.dismissAllowingStateLoss()
        FeedbackStepTwoFragment().show(
            fragment.parentFragmentManager,
            FeedbackStepTwoFragment::class.simpleName
        )
    }

    companion object {
        fun Context.showAlert() {
            showDialog {
                setMessage(getStringFormat(R.string.feedback_message_thanks))
                setTitle(getStringFormat(R.string.feedback_message_rate))
            }
        }
    }
}
