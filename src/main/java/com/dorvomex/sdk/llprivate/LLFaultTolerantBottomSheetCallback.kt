/*
 * Forwards bottom sheet slide and state callbacks to optional lambdas, logging and swallowing
 * anything they throw so no exception leaves the callback.
 */
package com.dorvomex.sdk.llprivate

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class LLFaultTolerantBottomSheetCallback(
    private val llFaultTolerantOnSlide: ((View, Float) -> Unit)?,
    private val llFaultTolerantOnStateChanged: ((View, Int) -> Unit)?
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        try {
            // A null lambda makes the event a no-op.
            llFaultTolerantOnSlide?.invoke(bottomSheet, slideOffset)
        } catch (t: Throwable) {
            llLogFailure(t)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        try {
            // Handled like onSlide: a failure is logged and never reaches BottomSheetBehavior.
            llFaultTolerantOnStateChanged?.invoke(bottomSheet, newState)
        } catch (t: Throwable) {
            llLogFailure(t)
        }
    }
}
