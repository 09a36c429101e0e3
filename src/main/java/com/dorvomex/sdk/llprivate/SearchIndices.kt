/*
 * Bundles three String-keyed POI maps: two to POI lists, one to single POIs.
 */
package com.dorvomex.sdk.llprivate

data class SearchIndices(val keywordIndex: Map<String, List<POI>>, val programmaticSearchKeywordIndex: Map<String, List<POI>>, val poiIDIndex: Map<String, POI>)
