/*
 * Returns the ViewModelStore of the owner held in a Lazy, resolving that owner on the first call.
 */
package com.dorvomex.sdk.llprivate

class NavigationRouteGuidanceFragmentSpecialViewModelDefault7(
    private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner>
) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = ownerDelegate.value.viewModelStore
}
