/*
 * Builds a key by prefixing venueID with pois-3.0-, so v1 gives pois-3.0-v1.
 */
package com.dorvomex.sdk.llprivate

internal object PoisKeyFunction: (String) -> String {
  override fun invoke(venueID: String): String {
    return "pois-3.0-$venueID"
  }
}
