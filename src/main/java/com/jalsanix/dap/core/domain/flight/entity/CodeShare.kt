/*
 * Pairs a code-share flight number with its airline and is marked Serializable.
 */
package com.jalsanix.dap.core.domain.flight.entity

import com.jalsanix.dap.core.domain.airline.model.Airline
import java.io.Serializable

data class CodeShare(
    val flightNumber: String,
    val airline: Airline,
) : Serializable
