/*
 * Immutable data for one alert shown in the UI; the link may be absent.
 */
package app.alert.model

import com.selnolin.alert.model.NewsAlertType

data class AlertUIModel(
    val id: String,
    val title: String,
    val body: String,
    val url: String?,
    val type: NewsAlertType
)
