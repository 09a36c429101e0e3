package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NavigationStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    /**
     * Resolving the lazy owner here first creates it on demand.
     */
    override fun invoke(): ViewModelStore {
        // Resolves the lazily created owner and returns its store
        return ownerDelegate.value.viewModelStore
    }
}
