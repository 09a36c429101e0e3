/*
 * Immutable search entry that pairs a search type and query text with display text and an optional
 * image.
 */
package search.model

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import com.jalsanix.dap.core.domain.search.model.SearchType

data class SearchQuery(val type: SearchType, val query: String, val display: String, val image: GenericImage?)
