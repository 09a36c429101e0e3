package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Function that represents a [ViewModelStore] producer.
 *
 * @param ownerDelegate Delegate for the owner of the ViewModelStore
 */
internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    /**
     * Reading the Lazy resolves the owner on first call; later calls reuse that same owner's
     * store.
     */
    override operator fun invoke() = ownerDelegate.value.viewModelStore

}
