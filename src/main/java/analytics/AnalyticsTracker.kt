/*
 * Gives the screens many entry points over one abstract method, sendEventParams, which an
 * implementation must supply. sendEvent passes an empty map, the single-parameter forms build a
 * one-entry map, and the tracking and logging aliases hand their arguments on unchanged. For
 * example trackScreenOrigin("Parking", "Home") sends an event named Parking whose screenName is
 * Home.
 */
package analytics

/**
 * The app's analytics events: an event name, optionally with parameters. Screens are reported as
 * events named after the screen. Every way the screens report an event ends in [sendEvent] or
 * [sendEventParams].
 */
interface AnalyticsTracker {

    /**
     * The only abstract member: an implementation decides how names and values reach its backend.
     */
    fun sendEventParams(event: String, params: Map<String, Any?>)

    fun sendEvent(event: String) = sendEventParams(event, emptyMap())

    fun sendEventParam(event: String, parameterName: String, parameterValue: Any?) =
        sendEventParams(event, mapOf(parameterName to parameterValue))

    fun track(event: String) = sendEvent(event)

    fun logEvent(event: String) = sendEvent(event)

    fun trackEvent(event: String, params: Map<String, Any?> = emptyMap()) = sendEventParams(event, params)

    fun trackEventWithProperties(event: String, properties: Map<String, Any?>) = sendEventParams(event, properties)

    fun trackEventWithParams(event: String, params: Map<String, Any?>) = sendEventParams(event, params)

    fun logEventWithParams(event: String, params: Map<String, Any?>) = sendEventParams(event, params)

    fun trackEventWithParam(event: String, key: String, value: Any?) = sendEventParam(event, key, value)

    fun trackEventWithProperty(event: String, key: String, value: Any?) = sendEventParam(event, key, value)

    fun logEventWithParam(event: String, key: String, value: Any?) = sendEventParam(event, key, value)

    fun trackScreen(tagName: String) = sendEvent(tagName)

    fun trackScreenEvent(screenName: String) = sendEvent(screenName)

    /** The screen name is the event; where the user came from goes under "screenName". */
    fun trackScreenOrigin(screenName: String, origin: String) = sendEventParam(screenName, SCREEN_NAME, origin)

    private companion object {
        // Private, so the key is used only by trackScreenOrigin here.
        const val SCREEN_NAME = "screenName"
    }
}
