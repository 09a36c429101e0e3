package app.tracking

import app.tracking.BookingOverviewActions
import com.selnolin.dalrator.generic.tracking.KeyEvent
import com.selnolin.dalrator.generic.tracking.KeyEventParam
import com.selnolin.dalrator.generic.tracking.Screen

/**
 * Only the event's key string is sent, with no parameters attached.
 */
fun BookingOverviewActions.trackEvent(event: KeyEvent) =
    sendEvent(event.key)

fun BookingOverviewActions.trackEventParam(
    event: KeyEvent,
    parameterName: KeyEventParam,
    parameterValue: String
) =
    sendEventParam(event.key, parameterName.key, parameterValue)

fun BookingOverviewActions.trackScreen(screen: Screen) =
    sendEvent(screen.key)

/**
 * The screen name doubles as the event key and the origin is sent under the ScreenName parameter.
 */
fun BookingOverviewActions.trackScreenOrigin(screenName: String, origin: String) =
    sendEventParam(screenName, KeyEventParam.ScreenName.key, origin)
