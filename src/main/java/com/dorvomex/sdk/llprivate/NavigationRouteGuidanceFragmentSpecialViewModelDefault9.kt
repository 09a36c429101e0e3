/*
 * Picks a ViewModelProvider.Factory: the lazily resolved owner's default factory if it implements
 * HasDefaultViewModelProviderFactory, else the fragment's own default factory.
 */
package com.dorvomex.sdk.llprivate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class NavigationRouteGuidanceFragmentSpecialViewModelDefault9(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ownerDelegate.value.run {
        // An owner without a default factory falls back to the fragment, so either branch returns
        // a factory.
        if (this is HasDefaultViewModelProviderFactory) this.defaultViewModelProviderFactory
        else fragment.defaultViewModelProviderFactory
    }
}
