/*
 * Sealed, so a when over rows covers both kinds: HistoryItem for recent searches and
 * HighlightedSuggestion for matches. label is a CharSequence, so it can carry styled spans.
 */
package items

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import search.model.SearchQuery

/**
 * A row of the search screen: a recent search or a suggestion for the typed text. label is what
 * the row shows; picking the row searches for query.
 */
sealed class SearchItem {
    abstract val query: SearchQuery
    abstract val label: CharSequence
    abstract val image: GenericImage?

    data class HistoryItem(
        override val query: SearchQuery,
        override val label: CharSequence,
        override val image: GenericImage?,
    ) : SearchItem()

    /**
     * The only kind that displaySuggestions accepts.
     */
    data class HighlightedSuggestion(
        override val query: SearchQuery,
        override val label: CharSequence,
        override val image: GenericImage?,
    ) : SearchItem()
}
