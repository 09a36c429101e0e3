/*
 * Starts the app against a content server whose entries init lays out, reads the Parking landing
 * page through a view model made with the landing fragment's own factory, and lists the titles of
 * its quick links. The remote setting is published before each view model is made. Each read uses
 * a new ViewModelStore, so the second read builds its page again under the new setting instead of
 * reusing the first.
 */
package com.selnolin.dalrator.parking.landing

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.content.section.QuickLinksSection
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.genericcontent.ContentTestSupport
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import com.selnolin.parking.landing.ParkingLandingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Parking tab's landing page as its view model, made by the app graph's view model factory,
 * shows it: the stored Contentful page, with the link to live parking availability only while
 * that feature is switched on in the remote settings.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class ParkingLandingContentTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Holds the content server; it is closed after each test.
     */
    private val content = ContentTestSupport(context)

    /**
     * init runs when JUnit creates the instance, before the app is launched, so the server holds
     * its entries before the test syncs.
     */
    init {
        // Resets the remote config before any flag is published.
        FirebaseRemoteConfig.reset()
        content.server.data.apply {
            // Landing page, then one quick-links section, then two internal links, each pointing
            // at its own page.
            entry("landing", "page", mapOf("id" to "app-parking-landing-page", "title" to "Parking", "sections" to listOf(link("links"))))
            entry("links", "quick-links-section", mapOf("title" to "Plan ahead", "links" to listOf(link("to-live"), link("to-faq"))))
            // The live link targets the page with the live-parking-availability id; this is the
            // link expected to drop while the flag is off.
            entry("to-live", "internal-link", mapOf("title" to "Live availability", "page" to link("live")))
            entry("live", "page", mapOf("id" to "live-parking-availability-page", "title" to "Live parking"))
            entry("to-faq", "internal-link", mapOf("title" to "Parking FAQ", "page" to link("faq")))
            entry("faq", "page", mapOf("id" to "parking-faq", "title" to "Parking FAQ"))
        }
    }

    @After
    fun tearDown() = content.close()

    /** A new landing view model from the factory the app's graph injects into the Parking tab's landing page. */
    private val landing by lazy { AppStart.launch().apply { openTab(R.id.parkingNavigationFragment) }.screen as ParkingLandingFragment }

    /**
     * A new ViewModelStore on each call means no cached view model: every call builds a fresh one
     * from the factory.
     */
    private fun viewModel() = ViewModelProvider(ViewModelStore(), landing.viewModelFactory)[ParkingLandingViewModel::class.java]

    private fun landingLinks(liveAvailabilityOn: Boolean): List<String> {
        // The flag is published as the string "true" or "false".
        FirebaseRemoteConfig.publish(mapOf("parking_availability_enabled" to liveAvailabilityOn.toString()))
        val page = viewModel().genericContentPage
        waitUntil { page.value != null }
        // Keeps only the link titles of quick-links sections, in page order.
        return page.value!!.sections.filterIsInstance<QuickLinksSection>().flatMap { it.links }.map { it.title }
    }

    @Test
    fun theLiveAvailabilityLinkShowsOnlyWhileTheFeatureIsOn() {
        // Content is synced before the first view model reads the page; sync is expected to return
        // null.
        assertEquals(null, content.sync())

        assertEquals(listOf("Parking FAQ"), landingLinks(liveAvailabilityOn = false))
        // The same content with the flag on gives both links, the live one first as in the
        // section.
        assertEquals(listOf("Live availability", "Parking FAQ"), landingLinks(liveAvailabilityOn = true))
    }
}
