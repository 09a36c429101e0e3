/*
 * Gives gateway tests a shared gateway server, a Gson that handles ZonedDateTime in a fixed zone,
 * and an Amplify call handler. start must run before any Amplify call. Within a JVM, the first
 * start configures the auth and API plugins from the raw configuration resource, with the API
 * endpoint replaced by the shared gateway's. Later calls only empty the gateway's data.
 */
package com.selnolin.cltdata.amplify

import android.content.Context
import app.time.zone.ZoneHolder
import auth.ApiExceptionMapper
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.selnolin.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import gateway.GatewayServer
import java.time.ZoneId
import java.time.ZonedDateTime
import org.json.JSONObject

/**
 * What the gateway tests share: the stand-in (on a free port), emptied for each test, and the real
 * Amplify API plugin (with the sign-in stand-in whose identity signs its calls) configured once from
 * the app's shipped configuration, pointed at it (unless the application configured it already).
 */
object GatewayTestSupport {

    val zone: ZoneId = ZoneId.of("America/New_York")

    /**
     * ZonedDateTime values in payloads are handled by ZoneHolder bound to zone, so expected times
     * in these tests are read in that zone.
     */
    val gson: Gson = GsonBuilder().registerTypeAdapter(ZonedDateTime::class.java, ZoneHolder(zone)).create()

    fun start(context: Context): GatewayServer {
        // Amplify is configured once per JVM: by these tests on a free port of the stand-in (test
        // JVMs running side by side don't clash), else by the application from its setting's port.
        val configured = Amplify.API.plugins.isNotEmpty()
        // Port 0 asks for a free port when these tests configure Amplify; once Amplify is
        // configured, the gateway is taken on DEFAULT_PORT instead.
        val gateway = GatewayServer.shared(if (configured) GatewayServer.DEFAULT_PORT else 0)
        if (!configured) {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSApiPlugin())
            Amplify.configure(configuration(context, GatewayServer.sharedEndpoint), context)
        }
        // Every start clears the gateway's data, so no test sees records left by an earlier one.
        return gateway.apply { data.clear() }
    }

    /** The app's shipped Amplify configuration with the gateway at [endpoint]. */
    private fun configuration(context: Context, endpoint: String): AmplifyConfiguration {
        val json = context.resources.openRawResource(R.raw.amplifyconfiguration)
            .bufferedReader()
            .use { JSONObject(it.readText()) }
        // Only the endpoint of the API named by GatewayConfiguration.API_NAME is replaced; if any
        // key on this path is missing, getJSONObject throws a JSONException.
        json.getJSONObject("api").getJSONObject("plugins").getJSONObject("awsAPIPlugin")
            .getJSONObject(GatewayConfiguration.API_NAME)
            .put("endpoint", endpoint)
        return AmplifyConfiguration.fromJson(json)
    }

    /**
     * The handler's connectivity check is a lambda returning online, so passing false gives a
     * handler that always reports being offline.
     */
    fun callHandler(online: Boolean = true) = AmplifyCallHandler(gson, ApiExceptionMapper(gson)) { online }
}
