package com.dorvomex.sdk.llprivate

/**
 * The dynamic data of a venue's POIs, by POI ID, as the REST API answers it.
 */
class LLDynamicPOIsList : HashMap<String, LLDynamicPOIListEntry>()
