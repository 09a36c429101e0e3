package com.selnolin.genericcontent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController
import com.jalsanix.dap.ui.genericcontent.displayItem.DapMarkyMark
import org.robolectric.Robolectric
import app.content.section.AppVersionSection
import app.content.section.ContactSection
import app.content.section.GenericContentPage
import app.content.section.QuickLinksSection
import app.content.section.TextSection
import app.contentful.ContentfulConfig
import app.contentful.VaultContentfulStore
import app.parking.locale.LocaleProvider
import com.contentful.vault.Vault
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.InternalLink
import com.jalsanix.dap.core.domain.genericcontent.entity.PhoneLink
import com.jalsanix.presentation.genericcontent.GenericContentPresenter
import com.selnolin.R
import com.selnolin.cltdata.contentful.ContentPageRepositoryImpl
import com.selnolin.cltdata.contentful.ContentSpace
import com.selnolin.cltdata.contentful.ImageMapper
import com.selnolin.cltdata.contentful.ResponseMapper
import content.page.GenericContentSupplier
import content.page.RepositoryPageSource
import contentfuldelivery.ContentfulDeliveryServer
import contentfuldelivery.Localized
import contentpage.ContentTracker
import contentpage.GenericContentView
import links.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.URI
import java.util.Locale

/**
 * Info pages come from Contentful: the app syncs its space (the delivery API stand-in) into Vault
 * and the generic content screen's presenter shows the page the screen names.
 */
@RunWith(RobolectricTestRunner::class)
class ContentPagesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = ContentfulDeliveryServer("YOUR_SPACE_ID", URI(context.getString(R.string.contentful_endpoint)).port).start()
    private val vault = VaultContentfulStore(
        context,
        ContentfulConfig(
            "YOUR_SPACE_ID",
            context.getString(R.string.contentful_access_token),
            context.getString(R.string.contentful_environment),
            context.getString(R.string.contentful_endpoint),
            ContentSpace::class.java,
            listOf("en-US", "es-US"),
        ),
    )
    private val repository = ContentPageRepositoryImpl(
        vault,
        ResponseMapper(object : com.selnolin.cltdata.contentful.AppVersionProvider {
            override fun getVersion() = "2.2.1"
        }, ImageMapper()),
        object : LocaleProvider {
            override fun currentLocale(): Locale = Locale.US
        },
    )

    @After
    fun tearDown() {
        server.close()
        Vault.with(context, ContentSpace::class.java).releaseAll()
    }

    private fun sync() {
        val sync = GenericContentSupplier(repository)().test()
        // Vault reports the sync on the main looper.
        val deadline = System.currentTimeMillis() + 20_000
        while (sync.completions() == 0L && sync.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        sync.assertComplete()
    }

    private class PageScreen(private val pageId: String) : GenericContentView, Navigator, ContentTracker {
        val shown = mutableListOf<GenericContentPage>()
        val opened = mutableListOf<GenericContentLink>()
        override fun getPageId() = pageId
        override fun showContent(contentPage: GenericContentPage) { shown += contentPage }
        override fun handleLink(genericContentLink: GenericContentLink) { opened += genericContentLink }
        override fun trackContentScreen(contentPage: GenericContentPage) = Unit
        override fun trackContentLink(genericContentLink: GenericContentLink) = Unit
    }

    private fun show(pageId: String): PageScreen {
        val screen = PageScreen(pageId)
        val presenter = GenericContentPresenter(screen, RepositoryPageSource(repository), screen, screen)
        presenter.startPresenting()
        val deadline = System.currentTimeMillis() + 10_000
        while (screen.shown.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        presenter.stopPresenting()
        return screen
    }

    @Test
    fun aboutPageShowsTheEntryTheStandInServes() {
        server.data.apply {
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
        sync()

        val page = show("about-this-app").shown.single()

        assertEquals("About this app", page.title)
        assertEquals(listOf(TextSection::class, QuickLinksSection::class, ContactSection::class, AppVersionSection::class),
            page.sections.map { it::class })
        assertEquals("The **official** airport app.", (page.sections[0] as TextSection).body)
        assertEquals(InternalLink("Privacy", null, "privacy-notice"), (page.sections[1] as QuickLinksSection).links.single())
        val desk = (page.sections[2] as ContactSection).contactItems.single()
        assertEquals(PhoneLink("+17043594000", null, "+17043594000"), desk.phoneNumber)
        assertEquals("2.2.1", (page.sections[3] as AppVersionSection).version)

        // The screen's controller renders the sections, the text section's markdown included.
        val texts = render(page)
        assertTrue(texts.toString(), "The official airport app." in texts)
        assertTrue(texts.toString(), "Privacy" in texts)
        assertTrue(texts.toString(), "Information desk" in texts)
        assertTrue(texts.toString(), "2.2.1" in texts)
    }

    private fun render(page: GenericContentPage): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = EpoxyRecyclerView(activity).apply { layoutParams = ViewGroup.LayoutParams(1080, 4000) }
        activity.setContentView(list)
        val controller = GenericContentController(DapMarkyMark.create(activity))
        list.layoutManager = LinearLayoutManager(activity)
        list.setController(controller)
        controller.setData(page.sections)
        ShadowLooper.idleMainLooper()
        repeat(3) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            ShadowLooper.idleMainLooper()
        }
        return texts(list)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
