/*
 * Loads news alerts from the repository, keeps one group of them and orders the result by most
 * recent update.
 */
package com.selnolin.alert

import app.news.NewsAlertRepository
import com.selnolin.alert.model.NewsAlert
import com.selnolin.alert.model.NewsAlertType

class FetchNewsAlerts(
    private val repository: NewsAlertRepository,
) {
    /**
     * Suspends for the fetch. With one emergency and three warnings the result has one alert; with
     * no emergencies it has all three warnings.
     */
    suspend operator fun invoke(): List<NewsAlert> {
        val newsAlerts = repository.fetchNewsAlerts()

        // Emergency alerts take precedence; other alerts are only shown when there are none.
        return newsAlerts
            .partition { it.type == NewsAlertType.EmergencyInformation }
            .let { (emergencyInformations, warnings) ->
                emergencyInformations.ifEmpty { warnings }
            }
            .sortedWith(UpdatedAtDescComparator())
    }

    /**
     * Swapping the arguments sorts descending, so a later-updated alert comes first.
     */
    private class UpdatedAtDescComparator : Comparator<NewsAlert> {
        override fun compare(o1: NewsAlert, o2: NewsAlert): Int {
            return compareValues(o2.updatedAt, o1.updatedAt)
        }
    }
}
