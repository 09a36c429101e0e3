/*
 * Holds the UUID string that identifies one beacon region entry.
 */
package com.dorvomex.sdk.llprotected

data class LLBeaconRegionEntry(val uuid: String)
