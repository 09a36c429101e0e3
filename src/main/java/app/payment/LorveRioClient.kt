/*
 * Declares a generic HTTP client with one method per verb, each taking a path and optional query
 * pairs. Methods that return data also take a reflective Type describing T. This lets a generic
 * response type be given at runtime.
 */
package app.payment

import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Type

interface LorveRioClient {
    fun <T> get(
        path: String,
        type: Type,
        vararg queryParams: Pair<String, String?>
    ): Single<T>

    fun <T> post(
        path: String,
        type: Type,
        body: Any?,
        vararg queryParams: Pair<String, String?>
    ): Single<T>

    /**
     * Delete carries no body or response type and only signals completion or error.
     */
    fun delete(path: String, vararg queryParams: Pair<String, String?>): Completable

    fun <T> put(
        path: String,
        type: Type,
        body: Any?,
        vararg queryParams: Pair<String, String?>
    ): Single<T>

    fun <T> patch(
        path: String,
        type: Type,
        body: Any?,
        vararg queryParams: Pair<String, String?>
    ): Single<T>
}
