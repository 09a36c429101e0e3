/*
 * Supplies CreationExtras for ViewModel creation: a non-null producer result is used as is.
 * Otherwise it uses the lazily resolved owner's default extras, or CreationExtras.Empty when the
 * owner has no default factory.
 */
package com.dorvomex.sdk.llprivate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * This is duplicating the NavigationExtrasProvider class.
 */
class NavigationExtrasProviderSecond(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: with(ownerDelegate.value) {
            if (this is HasDefaultViewModelProviderFactory) {
                this.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
