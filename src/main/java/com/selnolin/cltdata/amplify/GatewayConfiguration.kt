/*
 * Loads the bundled Amplify JSON, overwrites one endpoint inside it, and builds an
 * AmplifyConfiguration from the edited object.
 */
package com.selnolin.cltdata.amplify

import android.content.Context
import com.amplifyframework.core.AmplifyConfiguration
import com.selnolin.R
import org.json.JSONObject

/**
 * The Amplify configuration the app ships (res/raw/amplifyconfiguration.json), with the REST API
 * "gateway" pointed at the endpoint of the gateway_endpoint setting.
 */
object GatewayConfiguration {

    /**
     * Must equal the API key under awsAPIPlugin in the JSON, or getJSONObject throws.
     */
    const val API_NAME = "gateway"

    fun amplifyConfiguration(context: Context): AmplifyConfiguration {
        val json = context.resources.openRawResource(R.raw.amplifyconfiguration)
            .bufferedReader()
            .use { JSONObject(it.readText()) }
        // Each getJSONObject throws JSONException if its key is missing, and put replaces any
        // endpoint already there.
        json.getJSONObject("api")
            .getJSONObject("plugins")
            .getJSONObject("awsAPIPlugin")
            .getJSONObject(API_NAME)
            .put("endpoint", context.getString(R.string.gateway_endpoint))
        return AmplifyConfiguration.fromJson(json)
    }
}
