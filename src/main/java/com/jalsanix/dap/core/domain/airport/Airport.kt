/*
 * Describes an airport by its IATA and ICAO codes, name and city as a Serializable value whose
 * equality and hashing use all four fields.
 */
package com.jalsanix.dap.core.domain.airport

import java.io.Serializable

class Airport(
    val iata: String,
    val icao: String,
    val name: String,
    val city: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Airport) return false
        if (iata != other.iata) return false
        if (icao != other.icao) return false
        if (name != other.name) return false
        if (city != other.city) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step is 31 * previous + next field hash, over the same fields equals checks, so
        // equal airports share a hash.
        var result = iata.hashCode()
        result = 31 * result + icao.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + city.hashCode()
        return result
    }

    override fun toString(): String {
        return "Airport(iata=$iata, icao=$icao, name=$name, city=$city)"
    }
}
