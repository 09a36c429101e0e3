/*
 * Screens depend on the ContentTracker interface, and AnalyticsContentTracker turns each of its
 * calls into exactly one AnalyticsTracker call. A shown page becomes a screen view keyed by the
 * page's id. An opened link becomes a single event that carries the link's title under one
 * parameter.
 */
package contentpage

import analytics.AnalyticsTracker
import app.content.section.GenericContentPage
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink

/**
 * Reports which content pages are shown and which of their links are opened.
 */
interface ContentTracker {

    fun trackContentScreen(contentPage: GenericContentPage)

    fun trackContentLink(genericContentLink: GenericContentLink)
}

/**
 * Each page is reported as a screen named after its id; an opened link is reported with its
 * title.
 */
class AnalyticsContentTracker(private val tracker: AnalyticsTracker) : ContentTracker {

    override fun trackContentScreen(contentPage: GenericContentPage) {
        tracker.trackScreen(contentPage.id)
    }

    override fun trackContentLink(genericContentLink: GenericContentLink) {
        tracker.trackEventWithParam(EVENT_LINK_TAP, PARAM_LINK, genericContentLink.title)
    }

    /**
     * Reports are grouped under these names, so renaming them changes where the data lands.
     */
    private companion object {
        const val EVENT_LINK_TAP = "content_link_tap"
        const val PARAM_LINK = "link"
    }
}
