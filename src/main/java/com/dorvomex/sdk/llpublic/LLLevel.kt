/*
 * Read-only public view of an internal Level, with each property reading through on every access.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Level

class LLLevel(private val level: Level) {

    val id: String
        get() = level.id

    /**
     * Builds a new LLBuilding wrapper on every read.
     */
    val building: LLBuilding
        get() = LLBuilding(level.building)

    val details: String
        get() = level.details

    val name: String
        get() = level.name

    val ordinal: Int
        get() = level.ordinal

    /**
     * Prints only the id, not the name.
     */
    override fun toString(): String {
        return this.id
    }
}
