/*
 * True only when key equals the string keyNav builds for venueID.
 */
package com.dorvomex.sdk.llprivate

internal object IsKeyNav: (String, String) -> Boolean {
    override fun invoke(key: String, venueID: String): Boolean {
        return keyNav(venueID) == key
    }
}
