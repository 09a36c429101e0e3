package app.search

import items.SearchItem
import search.model.SearchQuery

/**
 * Maps a list of [SearchQuery]s into [SearchItem.HighlightedSuggestion]s with a optional bolding, so that the given
 * [SearchQuery] contains the provided query input.
 */
interface SearchSuggestionMapper {

    /**
     * Maps a list of [SearchQuery]s into [SearchItem.HighlightedSuggestion]s
     */
    fun mapSuggestions(
        queries: List<SearchQuery>,
        currentQuery: String,
        defaultSearchSuggestionEnabled: Boolean
    ): List<SearchItem.HighlightedSuggestion>

    /**
     * Maps a single [SearchQuery] into a [SearchItem.HistoryItem].
     */
    fun mapQuery(searchQuery: SearchQuery): SearchItem.HistoryItem
}
