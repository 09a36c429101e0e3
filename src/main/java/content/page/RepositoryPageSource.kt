/*
 * Serves each page by passing the page id straight to the booking source's observeById stream.
 */
package content.page

import app.content.section.GenericContentPage
import app.parking.data.BookingSource
import io.reactivex.Flowable

 class RepositoryPageSource(
    private val repository: BookingSource,
) : PageSource {
    override fun getPage(pageId: String): Flowable<GenericContentPage> = repository.observeById(pageId)
}
