/*
 * Attaches three optional click listeners to three views found under a parent view, once, at
 * construction.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import com.dorvomex.sdk.R

class BottomSheetHeaderViewController(parentView: View,
                                      private val visibleForTestingMaximizeWindowForTestingOnClickListener: LLFaultTolerantClickListener?,
                                      private val visibleForTestingMinimizeWindowForTestingOnClickListener: LLFaultTolerantClickListener?,
                                      private val visibleForTestingScrollWindowToBottomForTestingOnClickListener: LLFaultTolerantClickListener?) {
    /**
     * Runs once in the constructor, so it needs parentView to be inflated before this object is
     * built.
     */
    init {
        // If an id is missing under parentView, the lookup returns null and this call throws
        // NullPointerException; a null listener leaves that view without a click handler.
        parentView.findViewById<View>(R.id.llVisibleForTestingMaximizeWindowForTesting).setOnClickListener(visibleForTestingMaximizeWindowForTestingOnClickListener)
        parentView.findViewById<View>(R.id.llVisibleForTestingMinimizeWindowForTesting).setOnClickListener(visibleForTestingMinimizeWindowForTestingOnClickListener)
        parentView.findViewById<View>(R.id.llVisibleForTestingScrollWindowToBottomForTesting).setOnClickListener(visibleForTestingScrollWindowToBottomForTestingOnClickListener)
    }
}
