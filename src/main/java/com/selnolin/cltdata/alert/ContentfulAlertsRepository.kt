/*
 * Loads news alerts from a Contentful Vault local store for the current locale and converts each
 * stored response into a NewsAlert through the mapper.
 */
package com.selnolin.cltdata.alert

import alert.mapping.NewsAlertMapper
import app.contentful.ContentfulVault
import app.news.NewsAlertRepository
import app.parking.locale.LocaleProvider
import app.vault.allAsFlowable
import com.selnolin.alert.model.NewsAlert
import com.selnolin.cltdata.alert.model.NewsAlertResponse
import kotlinx.coroutines.rx2.await

class ContentfulAlertsRepository(
    private val vault: ContentfulVault,
    private val localeProvider: LocaleProvider,
    private val mapper: NewsAlertMapper
) : NewsAlertRepository {

    /**
     * Takes only the first list the flowable emits, so the call fails if the stream ends without
     * emitting. The locale tag is read once for the query and again for each mapped item.
     */
    override suspend fun fetchNewsAlerts() =
        vault
            .allAsFlowable(NewsAlertResponse::class.java, localeProvider.currentLocale().toLanguageTag())
            .firstOrError()
            .map { list ->
                list.map { mapper.toNewsAlert(it, localeProvider.currentLocale().toLanguageTag()) }
            }
            .await()
}
