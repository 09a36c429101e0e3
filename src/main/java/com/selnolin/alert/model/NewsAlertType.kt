/*
 * Two alert kinds; FetchNewsAlerts drops every Warning when any EmergencyInformation exists.
 */
package com.selnolin.alert.model

enum class NewsAlertType {
    EmergencyInformation,
    Warning,
}
