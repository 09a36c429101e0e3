/*
 * Ignores venueID; true only for the exact key style.
 */
package com.dorvomex.sdk.llprivate

internal object IsKeyStyle: (String, String) -> Boolean {
    override fun invoke(key: String, venueID: String): Boolean {
        return "style" == key
    }
}
