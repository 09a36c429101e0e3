package amplify

import com.selnolin.cltdata.amplify.model.ErrorCode
import com.google.gson.annotations.SerializedName

/**
 * Data class representing an Amplify error response.
 *
 * @property statusCode The status code of the response.
 * @property error The error message.
 * @property code The error code returned by the API, mapped to [ErrorCode], or null.
 * @property message The message of the error.
 */
data class AmplifyErrorResponse(

    @SerializedName("statusCode")
    private val statusCode: Int,

    @SerializedName("error")
    private val error: String,

    @SerializedName("code")
    val code: ErrorCode?,

    @SerializedName("message")
    private val message: String,
)
