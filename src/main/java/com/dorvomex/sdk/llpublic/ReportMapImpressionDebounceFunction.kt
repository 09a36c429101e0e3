/*
 * Lets the view model be passed wherever an (LLAction) -> Unit is expected; each invoke dispatches
 * the given action once, unchanged.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.LLViewModel

/**
 * Forwards the action to [LLViewModel.dispatchAction].
 */
internal class ReportMapImpressionDebounceFunction(private val viewModel: LLViewModel): (LLAction) -> Unit {
    override fun invoke(p1: LLAction) {
        viewModel.dispatchAction(p1)
    }
}
