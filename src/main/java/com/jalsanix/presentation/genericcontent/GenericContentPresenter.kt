/*
 * Loads a content page for the id the view supplies, subscribing on the IO scheduler and
 * delivering on the main thread. Each emitted page is reported to the tracker and then shown, and
 * errors are only logged. Link taps are tracked before navigation.
 */
package com.jalsanix.presentation.genericcontent

import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import content.page.PageSource as GetGenericContentPage
import contentpage.ContentTracker
import contentpage.GenericContentPresenterApi
import contentpage.GenericContentView
import io.reactivex.disposables.Disposable
import links.Navigator
import schedulers.observeOnMain
import schedulers.subscribeOnIO
import timber.log.Timber

class GenericContentPresenter(
    private val view: GenericContentView,
    private val getGenericContentPage: GetGenericContentPage,
    private val navigator: Navigator,
    private val contentTracker: ContentTracker
) : GenericContentPresenterApi {

    /**
     * Null until startPresenting runs, so calling stopPresenting before that does nothing.
     */
    private var disposable: Disposable? = null

    override fun stopPresenting() {
        disposable?.dispose()
    }

    override fun startPresenting() {
        disposable = getGenericContentPage.getPage(view.getPageId())
            .subscribeOnIO()
            .observeOnMain()
            .doOnNext { contentTracker.trackContentScreen(it) }
            .subscribe({ view.showContent(it) }, { Timber.e(it) })
    }

    override fun openLink(genericContentLink: GenericContentLink) {
        contentTracker.trackContentLink(genericContentLink)
        navigator.handleLink(genericContentLink)
    }
}
