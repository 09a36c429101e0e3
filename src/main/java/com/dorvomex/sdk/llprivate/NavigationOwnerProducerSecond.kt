/*
 * Calls the producer on each invocation and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException otherwise.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModelStoreOwner

class NavigationOwnerProducerSecond(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
