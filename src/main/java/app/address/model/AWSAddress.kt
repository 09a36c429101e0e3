package app.address.model

import com.google.gson.annotations.SerializedName

/**
 * AWS 地址模型
 */
data class AWSAddress(
    @SerializedName("formatted") val formatted: String? = null,
    @SerializedName("street_address") val streetAddress: String? = null,
    @SerializedName("locality") val locality: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("postal_code") val postalCode: String? = null,
    @SerializedName("country") val country: String? = null
)
