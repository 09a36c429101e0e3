package amplify

import com.selnolin.cltdata.amplify.model.ErrorCode
import vb.c_2

/**
 * Data class representing an Amplify error response.
 *
 * @property statusCode The status code of the response.
 * @property error The error message.
 * @property code The error code returned by the API, mapped to [ErrorCode], or null.
 * @property message The message of the error.
 */
data class AmplifyErrorResponse(

    @c_2("statusCode")
    private val statusCode: Int,

    @c_2("error")
    private val error: String,

    @c_2("code")
    val code: ErrorCode?,

    @c_2("message")
    private val message: String,
)
