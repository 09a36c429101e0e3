/*
 * Serializable transfer choice that pairs a TransferType with duration and description text.
 */
package com.selnolin.parking.booking.model

import java.io.Serializable

data class TransferOption(
    val type: TransferType,
    val duration: String,
    val description: String,
) : Serializable
