package com.dorvomex.sdk.llprivate

/**
 * A plain text suggestion shown as a search row.
 */
internal data class SearchSuggestion(val searchSuggestion: String): SearchResult
