/*
 * Declares one suspending call that fetches a list of NewsAlert items.
 */
package app.news

import com.selnolin.alert.model.NewsAlert

interface NewsAlertRepository {
    suspend fun fetchNewsAlerts(): List<NewsAlert>
}
