package com.dorvomex.sdk.llprivate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Function that represents a [CreationExtras] producer.
 *
 * Behavior:
 *   1. If extrasProducer yields CreationExtras, they are used.
 *   2. Otherwise the owner's defaultViewModelCreationExtras are used if the owner is a [HasDefaultViewModelProviderFactory].
 *   3. Otherwise an empty CreationExtras is provided.
 *
 * @param extrasProducer A function to produce CreationExtras that contains dependencies to provide
 * @param ownerDelegate Delegate for the owner of a CreationExtras
 */
internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override operator fun invoke(): CreationExtras {
        // extrasProducer wins even when the owner has default extras; CreationExtras.Empty is the
        // result only when neither source gives extras.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
