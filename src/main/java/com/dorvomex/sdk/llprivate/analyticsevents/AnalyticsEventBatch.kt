/*
 * Builds one upload payload from stored event JSON strings by wrapping each one with account and
 * event-type properties. It then shrinks the list to a leading prefix whose JSON fits the byte
 * limit. numberOfEvents tells the caller how many leading events the data covers.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.google.gson.Gson
import com.google.gson.JsonObject

class AnalyticsEventBatch(val data: ByteArray, val numberOfEvents: Int) {
    companion object {
        @Throws(LLAnalyticsException::class)
        fun createBatch(accountID: String, events: List<String>, maxMessageLengthBytes: Int): AnalyticsEventBatch {
            if (events.isEmpty()) {
                throw LLAnalyticsException(LLAnalyticsExceptionType.NO_EVENTS)
            }
            var encodedEvents: List<Any> = events
                .map { jsonString ->
                    val jsonElement = Gson().fromJson(jsonString, JsonObject::class.java)
                    mapOf(
                        "Body" to jsonString,
                        "UserProperties" to mapOf(
                            "ServiceType" to "dorvomex",
                            "AccountId" to accountID,
                            "MessageType" to jsonElement.get("_eventType"),
                            "SourceMessageVersion" to jsonElement.get("_eventVersion")
                        )
                    )
                }
            var numberOfEvents = encodedEvents.size
            // Halve the batch (rounding up) until its JSON fits into one message
            while (numberOfEvents > 0) {
                // Keeps only the first numberOfEvents entries, and each pass trims the previous
                // prefix further.
                if (numberOfEvents < encodedEvents.size) {
                    encodedEvents = encodedEvents.subList(0, numberOfEvents)
                }
                val encodedEventsJSON = Gson().toJson(encodedEvents)
                if (encodedEventsJSON.toByteArray(Charsets.UTF_8).size <= maxMessageLengthBytes) {
                    break
                }
                // Example: 10 events over the limit try 5, then 3, then 2, then 1, and a single
                // oversized event drops to 0, which ends the loop.
                numberOfEvents = if (numberOfEvents == 1) 0 else (numberOfEvents + 1) / 2
            }
            val batchString = Gson().toJson(encodedEvents)
            val data = batchString.toByteArray(Charsets.UTF_8)
            // Zero means the first event alone is over maxMessageLengthBytes.
            if (numberOfEvents == 0) {
                throw LLAnalyticsException(LLAnalyticsExceptionType.FIRST_EVENT_TOO_BIG)
            }
            return AnalyticsEventBatch(data, numberOfEvents)
        }
    }
}
