/*
 * Builds a key by prefixing venueID with venueData-, so v1 gives venueData-v1.
 */
package com.dorvomex.sdk.llprivate

internal object VenueDataKeyFunction: (String) -> String {
  override fun invoke(venueID: String): String {
    return "venueData-$venueID"
  }
}
