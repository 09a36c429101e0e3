/*
 * True when key starts with venueID plus a hyphen; for venue v1, key v1-2 matches but v1 does not.
 */
package com.dorvomex.sdk.llprivate

internal object IsKeyStructureAndLevelMap: (String, String) -> Boolean {
    override fun invoke(key: String, venueID: String): Boolean {
        return key.startsWith("$venueID-")
    }
}
