package com.dorvomex.sdk.llprivate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Function that represents a [ViewModelProvider.Factory] producer.
 *
 * Uses the owner's defaultViewModelProviderFactory if the owner is a [HasDefaultViewModelProviderFactory],
 * otherwise the fragment's defaultViewModelProviderFactory.
 *
 * @param thisViewModels Fragment whose factory is the fallback
 * @param ownerDelegate Delegate for the owner of a ViewModelProvider.Factory
 */
internal class ViewModelFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

            /**
             * The owner's default factory is preferred; the fragment's factory is used only when
             * the owner has no default factory, so an owner that is not the fragment may still
             * create the view model.
             */
            override operator fun invoke(): ViewModelProvider.Factory {
                    return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                            ?: thisViewModels.defaultViewModelProviderFactory
            }
}
