package recentsearch

import app.image.ImageEntity
import com.jalsanix.dap.core.domain.search.model.SearchType
import vb.c_2

/**
 * Serialized names are given explicitly per field; image carries no such name.
 */
data class RecentSearch(
    @c_2("id") val id: Int?,
    @c_2("searchTerm") val searchTerm: String,
    @c_2("display") val display: String?,
    @c_2("searchType") val searchType: SearchType,
    val image: ImageEntity?
)
