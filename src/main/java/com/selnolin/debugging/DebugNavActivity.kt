/*
 * Debug navigation host that draws behind the system bars and slides in from the right on open and
 * out to the right on finish.
 */
package com.selnolin.debugging

import android.os.Bundle
import androidx.core.view.WindowCompat
import base.BaseActivity
import com.selnolin.R

internal class DebugNavActivity : BaseActivity(R.layout.activity_debug_nav) {

    override fun finish() {
        super.finish()
        // Runs right after finish so these animations replace the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out)
    }
}
