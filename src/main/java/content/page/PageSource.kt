package content.page

import app.content.section.GenericContentPage
import io.reactivex.Flowable

 /**
  * A stream of the page with pageId, typed to allow an absent page.
  */
 interface PageSource {
    fun getPage(pageId: String): Flowable<GenericContentPage?>
}
