/*
 * Reads stored analytics events from a Room database, groups them by server type and account,
 * packs each group into size-limited batches and posts each batch to that account's event hub.
 * Rows in a successful batch are deleted; rows in a failed batch get their retry count raised and
 * are deleted once it passes three. A periodic WorkManager job runs the worker, which opens the
 * database, flushes under a process-wide mutex and then closes it.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.work.CoroutineWorker
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dorvomex.sdk.llprivate.LLException
import com.dorvomex.sdk.llprivate.llLogWarning
import com.dorvomex.sdk.llprivate.llPrivateDI
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * Sends analytics events to each account's event hub.
 */
internal class AnalyticsEventSynchronizer(private val analyticsDatabase: AnalyticsDatabase) {

    class AnalyticsEventSyncWorker(context: Context, parameters: WorkerParameters) :
        CoroutineWorker(context, parameters) {

        /**
         * Any throwable, including an oversized-event exception, is logged and reported as
         * failure, so this run ends early and waits for the next period.
         */
        override suspend fun doWork(): Result = try {
            flushEvents(applicationContext)
            Result.success()
        } catch (throwable: Throwable) {
            llLogWarning(throwable)
            Result.failure()
        }
    }

    suspend fun sendAllEvents() {
        // The lock covers both the read and the sends, so a second flush in this process cannot
        // read rows that the first has not yet deleted or updated.
        flushEventsMutex.withLock {
            val events = analyticsDatabase.analyticsEventDao().getAll()

            // Events are sent separately for each server type and account
            val accountIdsAndTypes = events.groupBy { event -> Pair(event.serverType, event.accountID) }
            // Each pair gets its own hub configuration, so events for two accounts on the same
            // server type become two separate groups and uploads.
            accountIdsAndTypes.forEach { accountIdAndType ->
                sendEvents(accountIdAndType.key.first,
                    accountIdAndType.key.second,
                    accountIdAndType.value)
            }
        }
    }

    private suspend fun sendEvents(
        serverType: AnalyticsServerType,
        accountID: String,
        events: List<AnalyticsEvent>
    ) {
        // Declared outside the try so the catch block can tell which event starts the batch that
        // could not be built.
        var index = 0
        val eventHubsConfig = llPrivateDI().analyticsEventHubsConfigProvider.getEventHubsConfig(
            accountID,
            serverType.environmentName
        )
        Log.d("dorvomex", "eventHubs configuration: url |${eventHubsConfig.url}| maxMessageLengthBytes |${eventHubsConfig.maxMessageLengthBytes}|")
        val allJsonStrings = events.map { it.jsonString }
        try {
            while (index < events.size) {
                // The batch is built from the remaining strings and reports how many it took. For
                // example, with 10 events and a first batch of 4, events 0 to 3 are sent, index
                // becomes 4 and the next batch starts at event 4.
                val batch =
                    AnalyticsEventBatch.createBatch(accountID,
                        allJsonStrings.subList(index, allJsonStrings.size),
                        eventHubsConfig.maxMessageLengthBytes)
                val eventsInBatch = events.subList(index, index + batch.numberOfEvents)
                if (sendBatch(eventHubsConfig, batch)) {
                    markEventsSent(eventsInBatch)
                } else {
                    markEventsFailed(eventsInBatch)
                }
                index += batch.numberOfEvents
            }
        } catch (analyticsException: LLAnalyticsException) {
            // Only the event that alone exceeds the size limit has its retry counted. The rethrow
            // stops the remaining batches and groups in this flush.
            if (analyticsException.type == LLAnalyticsExceptionType.FIRST_EVENT_TOO_BIG) {
                markEventsFailed(listOf(events[index]))
            }
            throw analyticsException
        }
    }

    /** Send an already formatted batch of analytics events to an event hub. */
    private suspend fun sendBatch(
        eventHubsConfig: AnalyticsEventHubsConfig,
        batch: AnalyticsEventBatch
    ): Boolean {
        Log.d("dorvomex", "analytics events sending count |${batch.numberOfEvents}| data |${batch.data}|")
        val response = llPrivateDI()
            .analyticsEventSender
            .postEvents(
                eventHubsConfig.url,
                eventHubsConfig.headers,
                batch.data.toRequestBody(),
            )
        // An error status is returned as false rather than thrown, so the batch is marked failed
        // and the loop goes on.
        return if (response.isSuccessful) {
            true
        } else {
            llLogWarning(LLException("error response from analytics server |${response.body()}|", null))
            false
        }
    }

    private suspend fun markEventsSent(events: List<AnalyticsEvent>) {
        Log.d("dorvomex", "analytics events sent $events")
        analyticsDatabase.analyticsEventDao().deleteAll(*events.toTypedArray())
    }

    private suspend fun markEventsFailed(events: List<AnalyticsEvent>) {
        Log.d("dorvomex", "analytics events failed $events")
        events.forEach {
            it.retryCount = it.retryCount + 1
        }
        // The count rises before the split, so an event at 3 reaches 4 and is deleted. An event is
        // therefore dropped on its fourth failed send.
        val (toDelete, toUpdate) = events.partition { it.retryCount > 3 }
        analyticsDatabase.analyticsEventDao().deleteAll(*toDelete.toTypedArray())
        toDelete.forEach {
            // One warning is logged for each dropped event.
            llLogWarning(LLException("analytics event removed after retrying 3 times to send it", null))
        }
        // Saving the raised counts lets them carry over to the next flush.
        analyticsDatabase.analyticsEventDao().updateAll(*toUpdate.toTypedArray())
    }

    companion object {
        /**
         * Held in the companion, so every instance in the process shares one lock.
         */
        private val flushEventsMutex = Mutex()

        suspend fun flushEvents(appContext: Context) {
            // A fresh database is opened for each flush and always closed in finally, even when
            // sending throws.
            val analyticsDatabase =
                Room.databaseBuilder(appContext, AnalyticsDatabase::class.java, "events").build()
            try {
                AnalyticsEventSynchronizer(analyticsDatabase).sendAllEvents()
            } finally {
                analyticsDatabase.close()
            }
        }

        /** Schedule this work to run periodically while a network is connected. */
        fun scheduleAnalyticsEventSynchronizer(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val repeatedWorkRequest =
                PeriodicWorkRequestBuilder<AnalyticsEventSyncWorker>(15, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()
            // With KEEP, calling this again leaves an already scheduled job and its timing
            // unchanged.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("llAnalyticsEventsSynchronizerWork",
                    ExistingPeriodicWorkPolicy.KEEP,
                    repeatedWorkRequest)
        }
    }
}
