package app.search.config

import search.model.SearchQuery
import java.util.Comparator

/** Options for search suggestions and result sorting. */
data class SearchConfig(
    val minQueryLength: Int,
    val sortResultWith: (query: String) -> Comparator<SearchQuery>,
    val airportSuggestionFormat: String,
    val airlineSuggestionFormat: String,
    val flightSuggestionFormat: String,
    val timeRangeSuggestionFormat: String,
    val maxSuggestionsPerSearchType: Int,
    val defaultSearchSuggestionEnabled: Boolean,
    // defaults to the inverse of defaultSearchSuggestionEnabled
    val allowEmptyRecentResults: Boolean = !defaultSearchSuggestionEnabled,
    val flightBestKnownTimeSearchEnabled: Boolean
)
