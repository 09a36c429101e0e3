/*
 * Forwards each call to the wrapped producer and returns its ViewModelStoreOwner without caching
 * it.
 */
package com.dorvomex.sdk.llprivate

class NavigationRouteGuidanceFragmentSpecialViewModelDefault6(
    private val ownerProducer: () -> androidx.lifecycle.ViewModelStoreOwner
) : () -> androidx.lifecycle.ViewModelStoreOwner {
    override fun invoke(): androidx.lifecycle.ViewModelStoreOwner = ownerProducer()
}
