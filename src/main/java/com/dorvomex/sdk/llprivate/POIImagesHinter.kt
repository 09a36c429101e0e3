/*
 * Shows a hint view only once in the process. show() posts a delayed MSG_SHOW to a main-looper
 * handler, which fades the view in and queues MSG_HIDE to fade it out again. The companion flag
 * sShowHint is shared by every instance, so after the first show() or hide() call, later show()
 * calls do nothing.
 */
package com.dorvomex.sdk.llprivate

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

internal class POIImagesHinter(view: View) :
    Fader(view, Fader.Style.HideOnTouch),
    Handler.Callback {
    private val handler: Handler

    override fun handleMessage(msg: Message): Boolean =
        when (msg.what) {
            MSG_SHOW -> {
                super.show()

                // also schedule hiding the hint itself
                handler.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY_MILLIS)
                true
            }
            MSG_HIDE -> {
                // Calls the base hide directly, because by this point both messages have already
                // been delivered and the flag is already cleared.
                super.hide()
                true
            }
            else -> false
        }

    override fun hide() {
        // stop show/hide handlers and mark as shown
        if (handler != null) {
            // Clearing the flag here means that hiding before the delay ends also stops the hint
            // from ever appearing.
            sShowHint = false
            handler.removeMessages(MSG_SHOW)
            handler.removeMessages(MSG_HIDE)
        }
        super.hide()
    }

    override fun show() {
        // lazily start the show/hide handling, which will self-terminate upon hide call (above)
        if (sShowHint) {
            sShowHint = false
            // Example: show() at 0 ms makes the hint appear at 2000 ms, and it fades out at 7000
            // ms unless hide() is called first.
            handler.sendEmptyMessageDelayed(MSG_SHOW, SHOW_DELAY_MILLIS)
        }
    }

    companion object {
        private var sShowHint = true
        private const val MSG_SHOW = 1
        private const val MSG_HIDE = 2
        private const val SHOW_DELAY_MILLIS: Long = 2000
        private const val HIDE_DELAY_MILLIS: Long = 5000
    }

    init {
        // The main looper keeps the view changes in handleMessage on the UI thread, and this
        // instance receives the messages as the callback.
        handler = Handler(Looper.getMainLooper(), this)
    }
}
