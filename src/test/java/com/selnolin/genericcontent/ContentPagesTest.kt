/*
 * Tests info pages synced from a Contentful delivery server in two ways. One goes from the app's
 * start through the Account tab to the generic content fragment; the other runs
 * GenericContentPresenter with a PageScreen that records what it is shown. aboutPage seeds a page
 * with four linked sections. Every test syncs before showing anything, because pages are read from
 * what the sync stored. show polls for at most two seconds, so a page that never arrives leaves
 * shown empty instead of failing. content is a var so that one test can swap in a support whose
 * server does not answer; tearDown closes whichever one is current.
 */
package com.selnolin.genericcontent

import android.content.Context
import android.view.View
import android.widget.TextView
import app.content.section.AppVersionSection
import app.content.section.ContactSection
import app.content.section.GenericContentPage
import app.content.section.QuickLinksSection
import app.content.section.TextSection
import com.airbnb.epoxy.EpoxyRecyclerView
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.InternalLink
import com.jalsanix.dap.core.domain.genericcontent.entity.PhoneLink
import com.jalsanix.presentation.genericcontent.GenericContentPresenter
import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.application.SessionLifecycleBinding
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import contentfuldelivery.Localized
import contentpage.ContentTracker
import contentpage.GenericContentView
import links.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

/**
 * Info pages come from Contentful: the app syncs its space (the delivery API stand-in) into Vault,
 * the generic content screen's presenter shows the page the screen names and its controller
 * renders the page's sections.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class ContentPagesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This is a var so aRefusedSyncFailsAndKeepsWhatWasStored can replace it; tearDown closes the
     * current value.
     */
    private var content = ContentTestSupport(context)

    @After
    fun tearDown() = content.close()

    /** The generic content screen as its presenter sees it: the page it names, links it opens. */
    private class PageScreen(private val pageId: String) : GenericContentView, Navigator, ContentTracker {
        val shown = mutableListOf<GenericContentPage>()
        val tracked = mutableListOf<String>()
        override fun getPageId() = pageId
        override fun showContent(contentPage: GenericContentPage) { shown += contentPage }
        override fun handleLink(genericContentLink: GenericContentLink) = Unit
        override fun trackContentScreen(contentPage: GenericContentPage) { tracked += contentPage.id }
        override fun trackContentLink(genericContentLink: GenericContentLink) = Unit
    }

    /**
     * support lets a test read pages through a ContentTestSupport with another locale; by default
     * it uses content.
     */
    private fun show(pageId: String, support: ContentTestSupport = content): PageScreen {
        val screen = PageScreen(pageId)
        // The same screen is passed for all three roles the presenter takes.
        val presenter = GenericContentPresenter(screen, support.pageSource, screen, screen)
        presenter.startPresenting()
        // The wait times out silently, so callers decide what an empty shown means.
        waitUntil(timeoutMs = 2_000) { screen.shown.isNotEmpty() }
        presenter.stopPresenting()
        return screen
    }

    /**
     * apply returns the server's data. Entries refer to each other through link(id), and the page
     * lists its sections in the order intro, links, contact, version, which is the order the tests
     * expect back.
     */
    private fun aboutPage() = content.server.data.apply {
        // The entry key "about" is not the page's id field "about-this-app"; show and the internal
        // link use the id field.
        entry("about", "page", mapOf(
            "id" to "about-this-app",
            "title" to Localized("en-US" to "About this app", "es-US" to "Acerca de la app"),
            "sections" to listOf(link("intro"), link("links"), link("contact"), link("version")),
        ))
        entry("intro", "text-section", mapOf("body" to "The **official** airport app."))
        entry("links", "quick-links-section", mapOf("title" to "More", "links" to listOf(link("to-privacy"))))
        entry("to-privacy", "internal-link", mapOf("title" to "Privacy", "page" to link("privacy")))
        entry("privacy", "page", mapOf("id" to "privacy-notice", "title" to "Privacy notice"))
        entry("contact", "contact-section", mapOf("title" to "Contact", "items" to listOf(link("desk"))))
        entry("desk", "contact-item", mapOf("title" to "Information desk", "phoneNumber" to "+17043594000"))
        entry("version", "app-version-section", mapOf("title" to "Version"))
    }

    @Test
    fun aboutPageShowsTheEntryTheStandInServes() {
        aboutPage()
        content.sync()

        // From the app's start: the Account tab, then its "About this app" row.
        SessionLifecycleBinding.install()
        val activity = AppStart.launch()
        activity.openTab(R.id.accountNavigationFragment)
        val account = ComposeNodes { activity.screen.requireView() }
        // awaitUntil polls the composed Account screen until the row's text is there, and only
        // then clicks it.
        account.awaitUntil { context.getString(R.string.account_more_about_this_app) in account.texts() }
        account.click(context.getString(R.string.account_more_about_this_app))
        // Idling lets navigation finish, so screen is the content fragment when it is cast.
        AppStart.idle()
        val screen = activity.screen as GenericContentFragment
        // currentData is set once the controller has the page's sections.
        waitUntil(timeoutMs = 2_000) { screen.contentController.currentData != null }
        val sections = screen.contentController.currentData!!

        assertEquals("About this app", screen.requireView().findViewById<TextView>(R.id.textView)!!.text.toString())
        assertEquals(listOf(TextSection::class, QuickLinksSection::class, ContactSection::class, AppVersionSection::class),
            sections.map { it::class })
        assertEquals("The **official** airport app.", (sections[0] as TextSection).body)
        // The internal link carries the target page's id field "privacy-notice", not its entry key
        // "privacy".
        assertEquals(InternalLink("Privacy", null, "privacy-notice"), (sections[1] as QuickLinksSection).links.single())
        val desk = (sections[2] as ContactSection).contactItems.single()
        // The phone number serves as both the link's text and its target.
        assertEquals(PhoneLink("+17043594000", null, "+17043594000"), desk.phoneNumber)
        // "2.2.1" is the version that the AppVersionProvider in ContentTestSupport returns.
        assertEquals("2.2.1", (sections[3] as AppVersionSection).version)

        // The screen's controller renders the sections, the text section's markdown included.
        val list = screen.requireView().findViewById<EpoxyRecyclerView>(R.id.genericContentRecyclerView)!!
        val texts = laidOut(list)
        // The rendered text has no ** marks: "The **official** airport app." lays out as "The
        // official airport app.". texts.toString() is the message shown on failure.
        assertTrue(texts.toString(), "The official airport app." in texts)
        assertTrue(texts.toString(), "Privacy" in texts)
        assertTrue(texts.toString(), "Information desk" in texts)
        assertTrue(texts.toString(), "2.2.1" in texts)
    }

    @Test
    fun spanishDevicesGetTheSpanishEntry() {
        aboutPage()
        content.sync()
        // With serve = false no server answers, so this support only reads what the first sync
        // stored, in the es-US locale.
        val spanish = ContentTestSupport(context, Locale.forLanguageTag("es-US"), serve = false)

        assertEquals("Acerca de la app", show("about-this-app", spanish).shown.single().title)
    }

    @Test
    fun aLaterSyncBringsChangesAndDeletions() {
        aboutPage()
        content.sync()
        content.server.data.apply {
            entry("intro", "text-section", mapOf("body" to "Updated text."))
            // contact is deleted from the space, so the next sync must drop that section from the
            // page.
            delete("contact")
        }
        // The sync requests made so far are counted, so only the later ones are checked.
        val syncs = content.server.requests.count { "/sync" in it }

        content.sync()

        // Only the changes since the last sync token were asked for.
        assertTrue(content.server.requests.drop(syncs).any { "sync_token=" in it })
        val page = show("about-this-app").shown.single()
        assertEquals("Updated text.", (page.sections.first() as TextSection).body)
        // With contact deleted, three sections remain, in their order.
        assertEquals(listOf(TextSection::class, QuickLinksSection::class, AppVersionSection::class), page.sections.map { it::class })
    }

    @Test
    fun anImageShownTwiceInATextGetsItsWidthOnceEachTime() {
        val image = "https://images.ctfassets.net/space/terminal-map.png"
        content.server.data.apply {
            entry("maps", "page", mapOf("id" to "terminal-maps", "title" to "Terminal maps", "sections" to listOf(link("levels"))))
            entry("levels", "text-section", mapOf("body" to "![Level 1]($image) and again ![Level 1]($image)"))
        }
        content.sync()

        val body = (show("terminal-maps").shown.single().sections.single() as TextSection).body
        // Each occurrence of the same URL gets ?w=800 exactly once, not twice on the first.
        assertEquals("![Level 1]($image?w=800) and again ![Level 1]($image?w=800)", body)
    }

    @Test
    fun aPageTheSpaceDoesNotHoldShowsNothing() {
        aboutPage()
        content.sync()

        // The space has no page with this id, so show times out after two seconds and shown stays
        // empty.
        assertTrue(show("terms-and-conditions").shown.isEmpty())
    }

    @Test
    fun aRefusedSyncFailsAndKeepsWhatWasStored() {
        aboutPage()
        content.sync()
        // Closing stops the server and releases Vault; the new support opens the stored data
        // again.
        content.close()
        // The delivery API is unreachable now: the sync fails, the stored page still shows.
        content = ContentTestSupport(context, serve = false)

        // A non-null result means the sync failed.
        assertTrue(content.sync() != null)
        assertEquals("About this app", show("about-this-app").shown.single().title)
    }

    private fun laidOut(list: EpoxyRecyclerView): List<String> {
        // Three rounds of measure, layout and idle at a fixed 1080 by 4000 px let Epoxy build and
        // bind the rows that earlier rounds posted.
        repeat(3) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            ShadowLooper.idleMainLooper()
        }
        return texts(list)
    }

}
