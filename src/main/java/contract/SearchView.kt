/*
 * The presenter listens to queryChanges and can set query itself. It fills the list with either
 * recent searches or highlighted suggestions, and close dismisses the screen.
 */
package contract

import io.reactivex.Observable
import items.SearchItem

/**
 * The search screen as its presenter sees it.
 */
interface SearchView {
    /** The text in the search field. */
    var query: String

    /** Every change of the search field's text. */
    val queryChanges: Observable<String>

    fun close()

    fun displayRecentSearches(searchTerms: List<SearchItem>)

    fun displaySuggestions(suggestions: List<SearchItem.HighlightedSuggestion>)
}
