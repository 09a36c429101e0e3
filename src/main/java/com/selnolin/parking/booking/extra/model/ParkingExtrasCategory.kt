package com.selnolin.parking.booking.extra.model

import java.io.Serializable

/**
 * A group of parking extras (an ancillary group of the quote), e.g. "Car care". Carried in
 * ParkingExtrasParcel by Java serialization, so every field stays Serializable.
 */
data class ParkingExtrasCategory(
    val id: Int,
    val name: String,
    val description: String?,
    val expandableDescription: String?,
    val features: List<String>,
    val subcategories: List<ParkingExtrasSubcategory>,
) : Serializable
