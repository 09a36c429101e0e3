/*
 * Builds one fixed search configuration: default query, unbounded sorted results, and format
 * strings that print the second argument before the first, except the ICAO-code pair.
 */
package app.format.display

import app.search.config.SearchConfig

import query.SearchQuery

class FormatConfigProvider {
    /**
     * Creates the search configuration with its display formats.
     */
    fun createDisplayFormat(): SearchConfig = SearchConfig(
        includeLimit = 2,
        query = SearchQuery.DEFAULT,
        codeElement = "%2\$s (%1\$s)",
        iataElement = "%2\$s (%1\$s)",
        icaoElement = "%2\$s (%1\$s)",
        icaoCodeElement = "%1\$s - %2\$s",
        limit = Int.MAX_VALUE,
        sorted = true,
        snowError = false
    )

    companion object
}
