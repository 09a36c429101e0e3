/*
 * True only when key equals the string keyVenueData builds for venueID.
 */
package com.dorvomex.sdk.llprivate

internal object IsKeyVenueData: (String, String) -> Boolean {
    override fun invoke(key: String, venueID: String): Boolean {
        return keyVenueData(venueID) == key
    }
}
