/*
 * When invoked, dispatches a start action that turns positioning on or off, first clearing the
 * current location when turning it off.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLAction

internal class SetPositioningEnabledAction(private val isEnabled: Boolean, private val fragment: LLLocusMapsFragment): () -> Unit {
    override fun invoke() {
        if (!isEnabled) {
            fragment.setCurrentLocation(null, null)
        }
        fragment.llViewModel.dispatchAction(LLAction.ChangePositioningEnabledStart(isEnabled))
    }
}
