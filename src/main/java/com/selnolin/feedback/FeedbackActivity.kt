/*
 * Hosts the feedback flow: it slides in, opens the step-three dialog once and slides out on
 * finish.
 */
package com.selnolin.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import com.selnolin.R

class FeedbackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_from_right, 0)
        // This is skipped after recreation, when the fragment manager restores the dialog itself;
        // showing it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = FeedbackStepThreeFragment.newInstance()
            fragment.show(supportFragmentManager, FeedbackStepThreeFragment::class.simpleName)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_from_left)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, FeedbackActivity::class.java).apply {
            // Lets callers start it from a non-activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
