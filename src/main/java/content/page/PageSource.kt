package content.page

import app.content.section.GenericContentPage
import io.reactivex.Flowable

 /**
  * A stream of the page with pageId; it emits nothing while the page is not stored.
  */
 interface PageSource {
    fun getPage(pageId: String): Flowable<GenericContentPage>
}
