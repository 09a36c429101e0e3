/*
 * Extension functions that turn typed tracking keys into the tracker's string-based sendEvent and
 * sendEventParam calls by reading each key's key property.
 */
package app.tracking

import analytics.AnalyticsTracker
import com.selnolin.dalrator.generic.tracking.KeyEvent
import com.selnolin.dalrator.generic.tracking.KeyEventParam
import com.selnolin.dalrator.generic.tracking.Screen

fun AnalyticsTracker.trackEvent(event: KeyEvent) =
    sendEvent(event.key)

fun AnalyticsTracker.trackEventParam(
    event: KeyEvent,
    param: KeyEventParam,
    value: String
) =
    sendEventParam(event.key, param.key, value)

fun AnalyticsTracker.trackScreen(screen: Screen) =
    sendEvent(screen.key)

/**
 * The screen name itself is the event name, and the ScreenName parameter carries the origin.
 */
fun AnalyticsTracker.trackScreenOrigin(screenName: String, origin: String) =
    sendEventParam(screenName, KeyEventParam.ScreenName.key, origin)
