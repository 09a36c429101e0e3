/*
 * Converts a security wait-time response into SecurityCheckpoint models, one per response item, in
 * the same order. Each item's attribute flags become checkpoint types, and its epoch timestamp
 * becomes a time in the configured zone. Its wait seconds and open flag go to WaitRangeClassifier,
 * which gives the wait's size class.
 */
package app.waittime3

import securityservice.SecurityWaitTimeResponse
import app.waittime.WaitTime
import com.selnolin.waittime.security.WaitRangeClassifier
import com.selnolin.waittime.security.model.CheckpointType
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import security.checkpoint.SecurityCheckpoint as SecurityWaitTime
import waittime.SecurityWaitTimeAttributeResponse as SecurityWaitTimeAttributes
import waittime.SecurityWaitTimeItemsResponse as SecurityWaitTimeItem

class SecurityWaitTimesMapper(
    private val zoneId: ZoneId,
    private val getSecurityWaitTimeSize: WaitRangeClassifier
) {

    private fun toZonedDateTime(epochSeconds: Int): ZonedDateTime =
        Instant.ofEpochSecond(epochSeconds.toLong()).atZone(zoneId)

    private fun toCheckpointTypes(attributeResponse: SecurityWaitTimeAttributes): List<CheckpointType> {

        val general =
            if (attributeResponse.general == true) CheckpointType.GENERAL else null
        val preCheck =
            if (attributeResponse.preCheck == true) CheckpointType.PRE_CHECK else null
        val priority =
            if (attributeResponse.priority == true) CheckpointType.PRIORITY else null


        val list = listOfNotNull(general,preCheck,priority)
        // When no flag is true, including when all are null, the checkpoint defaults to GENERAL;
        // with preCheck and priority both true the result is [PRE_CHECK, PRIORITY].
        return list.ifEmpty { listOf(CheckpointType.GENERAL) }
    }

    private fun toWaitTime(isOpen: Boolean,waitTimeInSeconds: Int) =
        WaitTime(waitTimeInSeconds, getSecurityWaitTimeSize.classify(!isOpen,waitTimeInSeconds))

    private fun toUiModel(response: SecurityWaitTimeItem): SecurityWaitTime {
        return SecurityWaitTime(
            id = response.id,
            name = response.name,
            types = toCheckpointTypes(response.attributes),
            poiId = response.attributes.mapId,
            isOpen = response.isOpen,
            isDisplayable = response.isDisplayable,
            waitTime =  toWaitTime(response.isOpen,response.maxWaitSeconds ?: response.waitSeconds ?: 0),
            lastModified =  toZonedDateTime(response.lastUpdatedTimestamp),
        )
    }
    fun map(securityWaitTimeResponse: SecurityWaitTimeResponse) =
        securityWaitTimeResponse.data.items.map(::toUiModel)
}
