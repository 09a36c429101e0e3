package com.dorvomex.sdk.llprivate

/**
 * A row of search results or recent searches: a POI or a text suggestion.
 */
interface SearchResult
