/*
 * Serves content pages from the local Contentful Vault database. observeById queries
 * ContentPageResponse entries matching the id in the current locale and maps each emission through
 * ResponseMapper.toContentPage. observeState exposes the vault's sync as a Completable.
 */
package com.selnolin.cltdata.contentful

import io.reactivex.Completable
import io.reactivex.Flowable
import com.selnolin.cltdata.contentful.model.ContentPageResponse
import app.contentful.ContentfulVault
import app.parking.data.BookingSource
import app.parking.locale.LocaleProvider
import app.content.section.GenericContentPage

class ContentPageRepositoryImpl(
    private val contentfulVault: ContentfulVault,
    private val contentMapper: ResponseMapper,
    private val localeProvider: LocaleProvider
) : BookingSource {
    override fun observeById(id: String): Flowable<GenericContentPage> {
        return contentfulVault.observe(ContentPageResponse::class.java)
            .where("id = ?", id)
            .all(localeProvider.currentLocale().toLanguageTag())
            .map(contentMapper::toContentPage)
    }

    override fun observeState(): Completable = contentfulVault.syncCompletable
}
