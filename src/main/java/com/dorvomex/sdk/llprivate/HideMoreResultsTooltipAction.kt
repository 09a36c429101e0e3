/*
 * Callback that dispatches HideMoreResultsTooltipStart to the given fragment's llViewModel when
 * invoked.
 */
package com.dorvomex.sdk.llprivate

internal class HideMoreResultsTooltipAction(private val fragment: SearchFragment) : () -> Unit {
    override fun invoke() {
        fragment.llViewModel.dispatchAction(LLAction.HideMoreResultsTooltipStart)
    }
}
