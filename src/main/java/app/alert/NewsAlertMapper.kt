/*
 * Copies the alert's id, title, body, url and type one-to-one into the UI model, unchanged.
 */
package app.alert

import app.alert.model.AlertUIModel
import com.selnolin.alert.model.NewsAlert

class NewsAlertMapper {
  fun toAlertUiModel(alert: NewsAlert): AlertUIModel = AlertUIModel(
    id = alert.id,
    title = alert.title,
    body = alert.body,
    url = alert.url,
    type = alert.type,
  )
}
