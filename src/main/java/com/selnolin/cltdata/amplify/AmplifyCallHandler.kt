/*
 * Implements LorveRioClient by wrapping Amplify REST calls in RxJava Single and Completable
 * sources. Each public method defers its work to subscription. At that point it checks
 * connectivity, builds RestOptions from the path, query pairs and optional body, and issues the
 * Amplify request. The callbacks are routed through consumers. Transport errors and non-success
 * status codes go through the exception mapper, and successful bodies are parsed by Gson into the
 * caller's Type. Each subscription sends a new request.
 */
package com.selnolin.cltdata.amplify

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import extensions.completeIfNotDisposed
import app.payment.LorveRioClient
import auth.ApiExceptionMapper
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.api.rest.RestResponse
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.selnolin.cltdata.amplify.model.ResponseTypeException
import com.selnolin.generic.NoInternetException
import com.google.gson.Gson
import internet.HasInternetConnection
import java.lang.reflect.Type

class AmplifyCallHandler(
    private val gson: Gson,
    private val exceptionMapper: ApiExceptionMapper,
    private val hasInternetConnection: HasInternetConnection
) : LorveRioClient {

    /**
     * Connectivity is checked when a subscriber arrives, not when the Completable is built.
     * tryOnError drops the error instead of raising it globally if the subscriber has already
     * disposed.
     */
    private fun createCompletable(creator: (CompletableEmitter) -> Unit): Completable =
        Completable.create { emitter ->
            if (hasInternetConnection()) creator(emitter)
            else emitter.tryOnError(NoInternetException)
        }

    private fun <T> createSingle(creator: (SingleEmitter<T>) -> Unit): Single<T> =
        Single.create { emitter ->
            if (hasInternetConnection()) creator(emitter)
            else emitter.tryOnError(NoInternetException)
        }


    /**
     * Handles failures Amplify reports as ApiException, mapping them before they reach the
     * emitter.
     */
    private fun createErrorConsumer(onError: (Throwable) -> Unit): Consumer<ApiException> =
        Consumer { error -> onError(exceptionMapper.mapException(error)) }

    /**
     * Handles responses that arrived. A non-success code is mapped from the whole response rather
     * than passed to onSuccess.
     */
    private fun createRestConsumer(
        onError: (Throwable) -> Unit,
        onSuccess: (RestResponse) -> Unit
    ) = Consumer<RestResponse> { response: RestResponse ->
        if (response.code.isSuccessful) onSuccess(response)
        else onError(exceptionMapper.mapException(response))
    }

    /**
     * Converts a successful body into the requested Type. If Gson throws, the error is wrapped in
     * ResponseTypeException together with the type and raw body string, so the caller sees what
     * failed to parse.
     */
    private fun <T> consumeSuccess(emitter: SingleEmitter<T>, type: Type) =
        createRestConsumer(
            { emitter.tryOnError(it) },
            { response ->
                val responseString = response.data.asString()
                try {
                    // Skips delivery when the subscriber has already disposed.
                    if (!emitter.isDisposed) emitter.onSuccess(gson.fromJson(responseString, type))
                } catch (e: Exception) {
                    emitter.tryOnError(ResponseTypeException(type, responseString, e))
                }
            }
        )


    /**
     * For Completable calls, any successful status completes the call and the body is ignored.
     */
    private fun consumeSuccess(completableEmitter: CompletableEmitter) =
        createRestConsumer({ completableEmitter.tryOnError(it) }) {
            completableEmitter.completeIfNotDisposed()
        }

    private fun consumeError(completableEmitter: CompletableEmitter) =
        createErrorConsumer { completableEmitter.tryOnError(it) }

    private fun <T> consumeError(singleEmitter: SingleEmitter<T>) =
        createErrorConsumer { singleEmitter.tryOnError(it) }

    /**
     * Used by delete, which always sends an empty byte array as its body.
     */
    private fun buildEmptyBodyOptions(path: String, vararg queryParams: Pair<String, String?>): RestOptions =
        newOptionsBuilder(path, *queryParams).addBody(ByteArray(0)).build()

    private fun buildOptions(path: String, vararg queryParams: Pair<String, String?>): RestOptions =
        newOptionsBuilder(path, *queryParams).build()

    /**
     * Query parameters are added only when at least one pair is given. Pairs with null values are
     * passed into the map unchanged, and a repeated key keeps its last value.
     */
    private fun newOptionsBuilder(path: String, vararg queryParams: Pair<String, String?>): RestOptions.Builder =
        RestOptions.builder()
            .run { if (queryParams.isNotEmpty()) addQueryParameters(queryParams.toMap()) else this }
            .addPath(path)

    /**
     * A null body is sent as "{}". Any other body is serialised by Gson, so a data object becomes
     * its JSON form, encoded as UTF-8 bytes.
     */
    private fun buildBodyOptions(path: String, queryParams: Array<out Pair<String, String?>>, body: Any?): RestOptions =
        newOptionsBuilder(path, *queryParams).addBody((if (body != null) gson.toJson(body) else "{}").toByteArray(Charsets.UTF_8) ?: "{}".toByteArray(Charsets.UTF_8)).build()

    /**
     * PUT, POST and PATCH all share buildBodyOptions and the same success and error consumers.
     * They differ only in the Amplify method called.
     */
    private fun <T> executePut(path: String, queryParams: Array<out Pair<String, String?>>, body: Any?, type: Type, emitter: SingleEmitter<T>) =
        Amplify.API.put(
            buildBodyOptions(path, queryParams, body),
            consumeSuccess(emitter, type),
            consumeError(emitter)
        )

    private fun <T> executePost(path: String, queryParams: Array<out Pair<String, String?>>, body: Any?, type: Type, emitter: SingleEmitter<T>) =
        Amplify.API.post(
            buildBodyOptions(path, queryParams, body),
            consumeSuccess(emitter, type),
            consumeError(emitter)
        )

    private fun <T> executePatch(path: String, queryParams: Array<out Pair<String, String?>>, body: Any?, type: Type, emitter: SingleEmitter<T>) =
        Amplify.API.patch(
            buildBodyOptions(path, queryParams, body),
            consumeSuccess(emitter, type),
            consumeError(emitter)
        )

    /**
     * GET sends no body, only the path and query parameters.
     */
    private fun <T> executeGet(path: String, queryParams: Array<out Pair<String, String?>>, type: Type, emitter: SingleEmitter<T>) =
        Amplify.API.get(
            buildOptions(path, *queryParams),
            consumeSuccess(emitter, type),
            consumeError(emitter)
        )

    private fun executeDelete(path: String, queryParams: Array<out Pair<String, String?>>, emitter: CompletableEmitter) =
        Amplify.API.delete(
            buildEmptyBodyOptions(path, *queryParams),
            consumeSuccess(emitter),
            consumeError(emitter)
        )

    /**
     * The Type argument tells Gson what to build, since T alone is erased at runtime. No request
     * is made until the Single is subscribed.
     */
    override fun <T> get(path: String, type: Type, vararg queryParams: Pair<String, String?>): Single<T> =
        createSingle { emitter -> executeGet(path, queryParams, type, emitter) }

    override fun <T> post(path: String, type: Type, body: Any?, vararg queryParams: Pair<String, String?>): Single<T> =
        createSingle { emitter -> executePost(path, queryParams, body, type, emitter) }

    /**
     * Returns a Completable because delete responses carry no parsed result.
     */
    override fun delete(path: String, vararg queryParams: Pair<String, String?>): Completable =
        createCompletable { emitter -> executeDelete(path, queryParams, emitter) }

    override fun <T> put(path: String, type: Type, body: Any?, vararg queryParams: Pair<String, String?>): Single<T> =
        createSingle { emitter -> executePut(path, queryParams, body, type, emitter) }

    override fun <T> patch(path: String, type: Type, body: Any?, vararg queryParams: Pair<String, String?>): Single<T> =
        createSingle { emitter -> executePatch(path, queryParams, body, type, emitter) }
}
