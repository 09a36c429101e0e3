/*
 * Lists the parameter names attached to tracked events, each with its fixed string key.
 */
package com.selnolin.dalrator.generic.tracking

enum class KeyEventParam(val key: String) {
    PrefilledVehicle("prefilled_vehicle"),
    Screen("screen"),
    ScreenName("screenName"),
    Type("type"),
    Url("url")
}
