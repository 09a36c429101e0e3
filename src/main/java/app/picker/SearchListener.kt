/*
 * Callback that receives the search query string each time it changes.
 */
package app.picker

interface SearchListener {
    fun onQueryChanged(query: String)
}
