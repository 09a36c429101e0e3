/*
 * Maps a SearchType to an image URI string; null means the row shows no image.
 */
package images

import com.jalsanix.dap.core.domain.search.model.SearchType

/**
 * The image shown next to a search of the given type, as a URI, or null for none.
 */
interface SearchTypeImageProvider {
    fun imageFor(type: SearchType): String?
}
