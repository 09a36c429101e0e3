/*
 * Paired with GenericContentPresenterApi: the page id picks the page, and showContent delivers
 * that page.
 */
package contentpage

import app.content.section.GenericContentPage

/**
 * A screen that shows one content page: it names the page and is handed the page to show.
 */
interface GenericContentView {

    fun getPageId(): String

    fun showContent(contentPage: GenericContentPage)
}
