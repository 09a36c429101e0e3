/*
 * Paired with SearchView: the screen forwards its lifecycle (start, dispose) and the user's
 * actions (typing, clearing, picking a row) here.
 */
package contract

import items.SearchItem

/**
 * What the search screen tells its presenter.
 */
interface BasePresenter {
    fun start()

    fun closeView()

    fun onQueryChanged(query: String)

    fun onClearQuery()

    fun onSuggestionSelected(searchSuggestion: SearchItem)

    fun dispose()
}
