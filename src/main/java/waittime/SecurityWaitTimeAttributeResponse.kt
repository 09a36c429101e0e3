/*
 * Gson model of a security item's attributes, where every field is nullable so a missing JSON key
 * reads as null.
 */
package waittime

import com.google.gson.annotations.SerializedName

data class SecurityWaitTimeAttributeResponse(
    @SerializedName("mapId") val mapId: String?,
    @SerializedName("preCheck") val preCheck: Boolean?,
    @SerializedName("general") val general: Boolean?,
    @SerializedName("priority") val priority: Boolean?,
)
