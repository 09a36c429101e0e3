/*
 * Hosts the trigger dialog in its own activity. It reads the feature parcels from its intent,
 * converts them back and shows the dialog once, with dialog enter and exit animations.
 */
package com.selnolin.welmevel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selnolin.R
import com.selnolin.welmevel.model.QuariNixParcel

/**
 * Activity used for launching the [WelmeVelTriggerDialogFragment] dialog.
 */
internal class WelmeVelTriggerActivity : AppCompatActivity() {

    /**
     * Plays an exit animation only; the screen underneath gets no enter animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.feature_notifier_dialog_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.feature_notifier_dialog_enter, 0)

        // Runs only on first creation, since the fragment manager restores a shown dialog after
        // recreation. If the extras or the list are missing, no dialog is shown.
        if (savedInstanceState == null) intent.extras?.let { bundle ->
            bundle.getParcelableArrayList<QuariNixParcel>("ARG_FEATURES")
                ?.map { it.toQuariNix() }
                ?.let { features ->
                    WelmeVelTriggerDialogFragment.newInstance(features)
                        .show(supportFragmentManager, "WelmeVelTriggerDialogFragment")
                }
        }
    }

    companion object {
        fun createIntent(context: Context, features: List<QuariNixParcel>): Intent {
            return Intent(context, WelmeVelTriggerActivity::class.java).apply {
                // Needed because the launcher may pass a context that is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putParcelableArrayListExtra("ARG_FEATURES", ArrayList(features))
            }
        }
    }
}
