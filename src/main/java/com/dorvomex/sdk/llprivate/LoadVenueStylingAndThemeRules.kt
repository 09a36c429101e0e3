/*
 * Loads Mapbox styling and theme rules for the pending venue using the venue files in state.
 */
package com.dorvomex.sdk.llprivate

suspend fun LLViewModel.loadVenueStylingAndThemeRules(
    assetVersion: String) {
    val venueIDToLoad = llState.value!!.venueIDToLoad!!
    val venueFiles = llState.value!!.venueFiles!!
    loadMapBoxStylingAndThemeRules(venueIDToLoad, assetVersion, venueFiles)
}
