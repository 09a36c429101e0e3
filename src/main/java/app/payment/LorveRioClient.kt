package app.payment

import reactive.Call
import reactive.ObservableSingle
import java.lang.reflect.Type

/**
 * Each call takes the response type as a runtime Type because the generic T is erased.
 */
interface LorveRioClient {
    fun <T> get(
        path: String,
        type: Type,
        vararg queryParams: Pair<String, String?>
    ): ObservableSingle<T>

    fun <T> post(
        path: String,
        type: Type,
        body: Any?,
        vararg queryParams: Pair<String, String?>
    ): ObservableSingle<T>

    /**
     * Unlike the other verbs, delete returns a bare Call with no typed result.
     */
    fun delete(path: String, vararg queryParams: Pair<String, String?>): Call

    fun <T> put(
        path: String,
        type: Type,
        body: Any?,
        vararg queryParams: Pair<String, String?>
    ): ObservableSingle<T>

    fun <T> patch(
        path: String,
        type: Type,
        body: Any?,
        vararg queryParams: Pair<String, String?>
    ): ObservableSingle<T>
}
