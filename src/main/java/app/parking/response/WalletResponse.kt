/*
 * Gson holder for wallet pass links; only the google one is publicly readable.
 */
package app.parking.response

import com.google.gson.annotations.SerializedName

data class WalletResponse(
    @SerializedName("apple") private val apple: String?,
    @SerializedName("google") val google: String?
)
