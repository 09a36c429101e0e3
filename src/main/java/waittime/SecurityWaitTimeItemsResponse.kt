/*
 * Gson model of one security wait-time item, combining per-item fields with its nested attributes
 * object.
 */
package waittime

import com.google.gson.annotations.SerializedName

/**
 * Wait values are whole seconds, and a null waitSeconds, minWaitSeconds or maxWaitSeconds means
 * the key was absent from the JSON.
 */
data class SecurityWaitTimeItemsResponse(
    @SerializedName("id") val id: String,
    @SerializedName("lane") val lane: String,
    @SerializedName("name") val name: String,
    @SerializedName("attributes") val attributes: SecurityWaitTimeAttributeResponse,
    @SerializedName("isOpen") val isOpen: Boolean,
    @SerializedName("isDisplayable") val isDisplayable: Boolean,
    @SerializedName("remark") val remark: String?,
    @SerializedName("waitSeconds") val waitSeconds: Int?,
    @SerializedName("minWaitSeconds") val minWaitSeconds: Int?,
    @SerializedName("maxWaitSeconds") val maxWaitSeconds: Int?,
    @SerializedName("closeTime") val closeTime: String?,
    @SerializedName("openTime") val openTime: String?,
    @SerializedName("lastUpdatedTimestamp") val lastUpdatedTimestamp: Int,
)
