package subscription

import com.google.gson.annotations.SerializedName

/**
 * Every property is mutable; each SerializedName key equals its property name.
 */
data class DAPSubscriptionInfo(
    @field:SerializedName("identifier") var identifier: String,
    @field:SerializedName("language") var language: String,
    @field:SerializedName("platform") var platform: String,
    @field:SerializedName("payloadType") var payloadType: String,
    @field:SerializedName("enabled") var enabled: Boolean
)
