/*
 * A Gson adapter that writes ZonedDateTime as an ISO-8601 UTC instant string and reads such
 * strings back into the zone given at construction. Only the instant survives a round trip,
 * because writing drops the original zone. A null reader, a JSON null or any other non-string
 * token reads as null. A non-string, non-null token is left unconsumed.
 */
package app.time.zone

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZoneHolder(private val zoneId: ZoneId) : TypeAdapter<ZonedDateTime>() {

    private val formatter = DateTimeFormatter.ISO_INSTANT

    override fun write(out: JsonWriter?, value: ZonedDateTime?) {
        // A null writer writes nothing. A null value is written as JSON null.
        out?.let {
            value?.also {
                out.value(formatter.format(it))
            } ?: out.nullValue()
        }
    }

    override fun read(`in`: JsonReader?): ZonedDateTime? {
        `in`?.let {
            if (`in`.peek() == JsonToken.STRING) {
                val value = `in`.nextString()
                return ZonedDateTime
                    .ofInstant(
                        Instant.from(formatter.parse(value)),
                        ZoneOffset.UTC
                    )
                    .withZoneSameInstant(zoneId)
            } else if (`in`.peek() == JsonToken.NULL) {
                `in`.nextNull()
            }
        }
        return null
    }
}
