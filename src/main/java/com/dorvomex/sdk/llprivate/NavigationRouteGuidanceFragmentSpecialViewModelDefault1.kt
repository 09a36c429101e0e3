/*
 * Returns, on every call, whatever ViewModelStoreOwner the wrapped producer yields, caching
 * nothing.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModelStoreOwner

class NavigationRouteGuidanceFragmentSpecialViewModelDefault1(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
