/*
 * Trampoline activity launched from a notification tap. It broadcasts "MESSAGE_OPENED" with the
 * tapped message, which Notifications confirms, then starts the wrapped target intent.
 * createIntent packs both extras, and their keys must match the ones read in onCreate.
 */
package com.jalsanix.dap.fcm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalsanix.dap.fcm.ui.model.FcmMessage

class InterceptorActivity : Activity() {

  private val broadcastManager by lazy { LocalBroadcastManager.getInstance(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val intent = intent
    // If the extra is absent, no open is reported.
    intent.getParcelableExtra<FcmMessage?>("OPENED_MESSAGE_EXTRA")?.let { message ->
      val intentBroadcast = Intent("MESSAGE_OPENED")
      intentBroadcast.putExtra("OPENED_MESSAGE_EXTRA", message)
      broadcastManager.sendBroadcast(intentBroadcast)
    }

    // Starts the target only after the open broadcast; without "TARGET_EXTRA", nothing is
    // launched.
    intent.getParcelableExtra<Intent>("TARGET_EXTRA")?.let {
      startActivity(it)
    }
  }

  companion object {
    fun createIntent(context: Context, targetIntent: Intent, message: FcmMessage): Intent {
      val intent = Intent(context, InterceptorActivity::class.java)
      intent.putExtra("TARGET_EXTRA", targetIntent)
      intent.putExtra("OPENED_MESSAGE_EXTRA", message)

      return intent
    }
  }
}
