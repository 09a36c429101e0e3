/*
 * Turns search queries into list items: HighlightedSuggestion items whose display text bolds the
 * first match of the typed text, and HistoryItem entries with plain display text. When the
 * default-suggestion flag is set, the query list is empty and the typed text is non-empty, one
 * fallback item built from the typed text replaces the mapped list. Each item's image is the
 * query's own image or, failing that, one from the image provider keyed by the query's type.
 * Subclasses may change the match styling by overriding applyBoldSpan.
 */
package app.search

import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import com.jalsanix.dap.core.domain.search.model.SearchType
import images.SearchTypeImageProvider
import items.SearchItem
import search.model.SearchQuery
import strings.StringProvider

/**
 * Default implementation of [SearchSuggestionMapper].
 */
open class DefaultSearchSuggestionMapper(
    private val stringProvider: StringProvider,
    private val searchTypeImageProvider: SearchTypeImageProvider
) : SearchSuggestionMapper {

    override fun mapSuggestions(
        queries: List<SearchQuery>,
        currentQuery: String,
        defaultSearchSuggestionEnabled: Boolean
    ): List<SearchItem.HighlightedSuggestion> =
        if (shouldShowDefaultSuggestion(queries, currentQuery, defaultSearchSuggestionEnabled)) {
            // The fallback query has type UNDEFINED, the typed text as both its second and third
            // arguments, and no image. Its label comes from stringProvider.searchText.
            listOf(
                SearchQuery(
                    SearchType.UNDEFINED,
                    currentQuery,
                    currentQuery,
                    null
                ).let { searchQuery ->
                    SearchItem.HighlightedSuggestion(
                        searchQuery,
                        stringProvider.searchText(currentQuery),
                        resolveImage(searchQuery)
                    )
                }
            )
        } else {
            // With the flag off or the typed text empty, an empty query list gives an empty
            // result.
            queries.map { searchQuery ->
                toHighlightedSuggestion(searchQuery, currentQuery)
            }
        }

    override fun mapQuery(searchQuery: SearchQuery): SearchItem.HistoryItem =
        SearchItem.HistoryItem(
            searchQuery,
            searchQuery.display,
            resolveImage(searchQuery)
        )

    private fun toHighlightedSuggestion(
        searchQuery: SearchQuery,
        currentQuery: String
    ): SearchItem.HighlightedSuggestion =
        SearchItem.HighlightedSuggestion(
            searchQuery,
            highlightQuery(searchQuery.display, currentQuery),
            resolveImage(searchQuery)
        )

    private fun shouldShowDefaultSuggestion(
        searchQueries: List<SearchQuery>,
        query: String,
        enableDefaultSearchSuggestion: Boolean
    ) = enableDefaultSearchSuggestion && searchQueries.isEmpty() && query.isNotEmpty()

    /**
     * The query's own image takes priority. The provider's result is wrapped in GenericImage only
     * when it is non-null.
     */
    private fun resolveImage(searchQuery: SearchQuery): GenericImage? =
        searchQuery.image ?: searchTypeImageProvider.imageFor(searchQuery.type)?.let(::GenericImage)

    private fun highlightQuery(displayString: String, currentQuery: String): CharSequence {
        // Matching ignores case and uses only the first occurrence. For example, display "New
        // York" with query "york" gives index 4, so characters 4 to 8 are bolded.
        val indexOfMatchInDisplayString = indexOfQuery(displayString, currentQuery)

        return if (indexOfMatchInDisplayString >= 0) {
            applyBoldSpan(displayString, indexOfMatchInDisplayString, currentQuery)
        } else {
            displayString
        }
    }

    protected open fun applyBoldSpan(
        displayString: String,
        indexOfMatchInDisplayString: Int,
        currentQuery: String
    ): CharSequence {

        // The end index is exclusive, computed as the match index plus the query length. With an
        // empty query the index is 0, so the span has zero length.
        val endIndex = indexOfMatchInDisplayString + currentQuery.length
        return SpannableString(displayString).apply {
            setSpan(
                StyleSpan(BOLD),
                indexOfMatchInDisplayString,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun indexOfQuery(displayString: String, query: String) =
        displayString.indexOf(query, startIndex = 0, ignoreCase = true)
}
