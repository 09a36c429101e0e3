/*
 * Holds one recent search; Gson annotations fix four JSON keys, and the unannotated image field
 * serializes under its own name.
 */
package recentsearch

import app.image.ImageEntity
import com.jalsanix.dap.core.domain.search.model.SearchType
import com.google.gson.annotations.SerializedName

data class RecentSearch(
    @SerializedName("id") val id: Int?,
    @SerializedName("searchTerm") val searchTerm: String,
    @SerializedName("display") val display: String?,
    @SerializedName("searchType") val searchType: SearchType,
    val image: ImageEntity?
)
