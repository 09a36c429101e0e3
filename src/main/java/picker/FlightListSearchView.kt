package picker

/**
 * The flight list's search bar, as its presenter sees it.
 */
interface FlightListSearchView {
    /** Shows the text of the search applied to the list. */
    fun showSearchQuery(query: String)
}
