package com.selnolin.parking.booking.extra.model

import java.io.Serializable

/**
 * An extra inside a subcategory with its priced variants.
 */
data class ParkingExtra(
    val id: Int,
    val name: String,
    val description: String?,
    val expandableDescription: String?,
    val variants: List<ParkingExtraVariant>,
    val isMutuallyExclusiveVariants: Boolean,
) : Serializable {
    /**
     * Only one variant of a mutually exclusive extra can be picked, so it is offered with a "none"
     * row to pick no variant at all.
     */
    val isOptional: Boolean get() = isMutuallyExclusiveVariants
}
