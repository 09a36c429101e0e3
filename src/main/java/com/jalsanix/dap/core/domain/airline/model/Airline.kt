/*
 * Describes an airline by its codes and name, optional contact and web details and two optional
 * logo images, as a Serializable value whose equality, hashing and string form cover all nine
 * fields, the private check-in link and description included.
 */
package com.jalsanix.dap.core.domain.airline.model

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import java.io.Serializable

/**
 * Serializing an instance also serializes both GenericImage values, so those must be Serializable
 * when set or writing fails.
 */
class Airline(
    val iata: String,
    val icao: String,
    val name: String,
    val websiteUrl: String?,
    private val checkInUrl: String?,
    val phoneNumber: String?,
    private val description: String?,
    val logoUrl: GenericImage?,
    val squareLogoUrl: GenericImage?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Airline) return false
        if (iata != other.iata) return false
        if (icao != other.icao) return false
        if (name != other.name) return false
        if (websiteUrl != other.websiteUrl) return false
        if (checkInUrl != other.checkInUrl) return false
        if (phoneNumber != other.phoneNumber) return false
        if (description != other.description) return false
        if (logoUrl != other.logoUrl) return false
        if (squareLogoUrl != other.squareLogoUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order equals compares them, each step being 31 * previous
        // + field hash with null as 0, so equal airlines always hash alike.
        var result = iata.hashCode()
        result = 31 * result + icao.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (websiteUrl?.hashCode() ?: 0)
        result = 31 * result + (checkInUrl?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + (squareLogoUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Airline(iata=$iata, icao=$icao, name=$name, websiteUrl=$websiteUrl, checkInUrl=$checkInUrl, phoneNumber=$phoneNumber, description=$description, logoUrl=$logoUrl, squareLogoUrl=$squareLogoUrl)"
    }
}
