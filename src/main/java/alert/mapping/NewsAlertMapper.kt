/*
 * Converts a NewsAlertResponse into a NewsAlert for one language. It tags the alert with the
 * configured base airport, resizes body images through the ImageMapper, and translates the
 * free-text type into a NewsAlertType.
 */
package alert.mapping

import com.selnolin.alert.model.NewsAlert
import com.selnolin.alert.model.NewsAlertType
import com.selnolin.cltdata.alert.model.NewsAlertResponse
import com.selnolin.cltdata.contentful.ImageMapper
import java.time.ZonedDateTime
import timber.log.Timber

class NewsAlertMapper(
        private val baseAirport: String,
        private val imageMapper: ImageMapper
) {

    private companion object

    /**
     * Unrecognised or null types are logged and fall back to Warning, so type mapping itself never
     * fails.
     */
    private fun mapType(type: String?) = when (type) {
        "Emergency Information" -> NewsAlertType.EmergencyInformation
        "Warning" -> NewsAlertType.Warning
        else -> {
            Timber.w("Failed to map to an existing news alert type")
            NewsAlertType.Warning
        }
    }

    /**
     * The creation timestamp fills two date fields. ZonedDateTime.parse throws if createdAt or
     * updatedAt is not ISO zoned date-time text.
     */
    fun toNewsAlert(response: NewsAlertResponse, language: String) = NewsAlert(
            response.remoteId(),
            language,
            response.title.orEmpty(),
            response.excerpt,
            imageMapper.resizeImages(response.body),
            response.link,
            ZonedDateTime.parse(response.createdAt()),
            ZonedDateTime.parse(response.createdAt()),
            ZonedDateTime.parse(response.updatedAt()),
            baseAirport,
            mapType(response.type)
    )
}
