package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Function that represents a [ViewModelStoreOwner] producer.
 *
 * @param ownerProducer Function providing a owner for a viewModel when called
 */
internal class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    /**
     * Calls ownerProducer on each invocation, so the owner is looked up when needed rather than
     * stored here.
     */
    override operator fun invoke() = ownerProducer()
}
