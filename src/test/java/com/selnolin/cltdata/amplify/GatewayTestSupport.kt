package com.selnolin.cltdata.amplify

import android.content.Context
import app.time.zone.ZoneHolder
import auth.ApiExceptionMapper
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import gateway.GatewayServer
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * What the gateway tests share: the stand-in the app's gateway_endpoint setting points at, emptied
 * for each test, and the real Amplify API plugin (with the sign-in stand-in whose identity signs its
 * calls) configured once from the app's shipped configuration (unless the application configured
 * it already).
 */
object GatewayTestSupport {

    val zone: ZoneId = ZoneId.of("America/New_York")

    val gson: Gson = GsonBuilder().registerTypeAdapter(ZonedDateTime::class.java, ZoneHolder(zone)).create()

    fun start(context: Context): GatewayServer {
        if (Amplify.API.plugins.isEmpty()) {
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSApiPlugin())
            Amplify.configure(GatewayConfiguration.amplifyConfiguration(context), context)
        }
        return GatewayServer.shared().apply { data.clear() }
    }

    fun callHandler(online: Boolean = true) = AmplifyCallHandler(gson, ApiExceptionMapper(gson)) { online }
}
