/*
 * Holds the text of one suggested query shown as a search row.
 */
package com.dorvomex.sdk.llprivate

data class SearchSuggestion(val searchSuggestion: String): SearchResult
