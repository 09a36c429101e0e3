/*
 * Builds a key by prefixing venueID with nav-, so v1 gives nav-v1.
 */
package com.dorvomex.sdk.llprivate

internal object NavKeyFunction: (String) -> String {
  override fun invoke(venueID: String): String {
    return "nav-$venueID"
  }
}
