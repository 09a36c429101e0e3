/*
 * Returns the ViewModelStore of the lazily resolved owner; the owner is created on the first call
 * and reused afterwards.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * This is duplicating the NavigationStoreProvider class.
 */
class NavigationStoreProviderSecond(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
