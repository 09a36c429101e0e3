/*
 * Declares Retrofit calls for push subscriptions: registering, checking and deleting a
 * subscription keyed by endpoint, type and identifier, moving subscriptions to a new endpoint, and
 * reporting a notification's status. The Completable calls only signal success or failure, and
 * status emits Unit, so for every call only whether the request succeeded matters. Platform
 * defaults to "fcm" and payload type to "data" wherever they appear.
 */
package api

import io.reactivex.Completable
import io.reactivex.Observable
import request.ChangeEndpointRequest
import request.StatusReportRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SubscriptionApi {
    @PUT("subscriptions/endpoint")
    fun changeEndpoint(
        @Body dapChangeEndpointRequest: ChangeEndpointRequest,
        @Query("platform") platform: String = "fcm"
    ): Completable

    /**
     * Status, register and unregister share this one path, so the HTTP method alone (GET, PUT or
     * DELETE) decides which action the server takes.
     */
    @GET("subscriptions/{endpoint}/{type}/{identifier}")
    fun status(
        @Path("endpoint") endpoint: String,
        @Path("type") type: String,
        @Path("identifier") identifier: String,
        @Query("language") language: String,
        @Query("platform") platform: String = "fcm",
        @Query("payloadType") payloadType: String = "data"
    ): Observable<Unit>

    @PUT("subscriptions/{endpoint}/{type}/{identifier}")
    fun register(
        @Path("endpoint") endpoint: String,
        @Path("type") type: String,
        @Path("identifier") identifier: String,
        @Query("language") language: String,
        @Query("platform") platform: String = "fcm",
        @Query("payloadType") payloadType: String = "data"
    ): Completable

    /**
     * The notification id and endpoint travel in the path, while the report itself is sent as the
     * request body.
     */
    @POST("notifications/status/{notificationId}/{endpoint}")
    fun reportStatus(
        @Path("notificationId") notificationId: String,
        @Path("endpoint") endpoint: String,
        @Body statusReportRequest: StatusReportRequest,
        @Query("platform") platform: String = "fcm"
    ): Completable

    @DELETE("subscriptions/{endpoint}/{type}/{identifier}")
    fun unregister(
        @Path("endpoint") endpoint: String,
        @Path("type") type: String,
        @Path("identifier") identifier: String,
        @Query("language") language: String,
        @Query("platform") platform: String = "fcm",
        @Query("payloadType") payloadType: String = "data"
    ): Completable
}
