package com.jalsanix.utility.bouncer.scenario.feature

import version.AppVersion
import version.toAppVersion
import java.io.Serializable

/**
 * This data class represents the features of a specific version.
 */
data class QuariNix<out T : Serializable>(
    private val _version: String,
    val feature: T
) : Serializable {

    /**
     * The version string is converted on every call; it is not cached.
     */
    fun toVersionSpec(): AppVersion = _version.toAppVersion()

    /**
     * The version as written.
     */
    val version: String get() = _version
}
