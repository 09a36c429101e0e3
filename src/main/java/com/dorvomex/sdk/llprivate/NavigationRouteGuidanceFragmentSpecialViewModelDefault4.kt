/*
 * Supplies a ViewModelProvider.Factory: the owner's default factory when the lazily resolved owner
 * offers one, otherwise the fragment's default factory.
 */
package com.dorvomex.sdk.llprivate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class NavigationRouteGuidanceFragmentSpecialViewModelDefault4(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value forces the Lazy on the first call, and run makes that owner the
     * receiver of the type check.
     */
    override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.run {
        if (this is HasDefaultViewModelProviderFactory) this.defaultViewModelProviderFactory
        else fragment.defaultViewModelProviderFactory
    }
}
