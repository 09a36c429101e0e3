/*
 * True only when key equals the string keyPOIs builds for venueID.
 */
package com.dorvomex.sdk.llprivate

internal object IsKeyPOIs: (String, String) -> Boolean {
    override fun invoke(key: String, venueID: String): Boolean {
        return keyPOIs(venueID) == key
    }
}
