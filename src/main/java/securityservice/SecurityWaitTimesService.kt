/*
 * A Retrofit service with one call. The parsed body nests the checkpoint list as data.items.
 */
package securityservice

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import waittime.SecurityWaitTimeItemsResponse

/**
 * The main REST platform's security checkpoints, each with its lanes' attributes and current wait.
 */
interface SecurityWaitTimesService {

    /**
     * Suspends until the body is parsed. Under Retrofit's suspend support, a non-2xx response
     * throws HttpException instead of returning.
     */
    @GET("security/wait-times")
    suspend fun getSecurityWaitTimes(): SecurityWaitTimeResponse
}

/** The platform's envelope around the checkpoints; its status is read from the HTTP code. */
data class SecurityWaitTimeResponse(
    @SerializedName("data") val data: SecurityWaitTimeItems,
)

/**
 * The wrapper for the items array inside data.
 */
data class SecurityWaitTimeItems(
    @SerializedName("items") val items: List<SecurityWaitTimeItemsResponse>,
)
