/*
 * True only when key equals venueID exactly; for example, key v1 matches venue v1.
 */
package com.dorvomex.sdk.llprivate

internal object IsKeyBaseMap: (String, String) -> Boolean {
    override fun invoke(key: String, venueID: String): Boolean {
        return venueID == key
    }
}
