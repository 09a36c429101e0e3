package com.dorvomex.sdk.llpublic

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dorvomex.sdk.R
import com.dorvomex.sdk.TestVenue
import dorvomex.VenueMapServer
import dorvomex.renderer.ShadowBackgroundLayer
import dorvomex.renderer.ShadowCircleLayer
import dorvomex.renderer.ShadowFillExtrusionLayer
import dorvomex.renderer.ShadowFillLayer
import dorvomex.renderer.ShadowGeoJsonSource
import dorvomex.renderer.ShadowHeatmapLayer
import dorvomex.renderer.ShadowHillshadeLayer
import dorvomex.renderer.ShadowLayer
import dorvomex.renderer.ShadowLineLayer
import dorvomex.renderer.ShadowMapView
import dorvomex.renderer.ShadowRasterLayer
import dorvomex.renderer.ShadowSource
import dorvomex.renderer.ShadowSymbolLayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

@RunWith(RobolectricTestRunner::class)
@Config(
    instrumentedPackages = ["com.mapbox.mapboxsdk"],
    shadows = [ShadowMapView::class, ShadowSource::class, ShadowGeoJsonSource::class, ShadowLayer::class,
        ShadowSymbolLayer::class, ShadowFillLayer::class, ShadowLineLayer::class, ShadowCircleLayer::class,
        ShadowRasterLayer::class, ShadowHeatmapLayer::class, ShadowHillshadeLayer::class,
        ShadowFillExtrusionLayer::class, ShadowBackgroundLayer::class]
)
class LLLocusMapsFragmentTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = VenueMapServer(context.getString(R.string.ll_base_url)).start()

    @Before
    fun setUp() {
        server.add(TestVenue.served())
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        LLConfiguration.singleton.applicationContext = context
        LLConfiguration.singleton.accountID = TestVenue.ACCOUNT_ID
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // the main looper's clock moves only when told: delays on the main thread need it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The map on the venue the stand-in server serves, as an app opens it: its details first. */
    private fun openMap(): LLLocusMapsFragment {
        var venue: LLVenue? = null
        LLVenueDatabase().getVenueDetails(TestVenue.VENUE_ID, object : LLOnGetVenueDetailsCallback {
            override fun successCallback(loaded: LLVenue) { venue = loaded }
            override fun failureCallback(throwable: Throwable) { throw throwable }
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LLLocusMapsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.showVenue(venue!!.id, venue!!.assetVersion, venue!!.venueFiles)
        waitFor("the map to initialize") { fragment.llState().isInitialized }
        return fragment
    }

    /** The names of the POIs the map draws on the level shown. */
    private fun poiLabelsDrawn(fragment: LLLocusMapsFragment): List<String> {
        val source = fragment.llViewModel.mapboxMap.style!!.getSourceAs<GeoJsonSource>("llOrdinalSource")!!
        return Shadow.extract<ShadowGeoJsonSource>(source).features
            .filter { it.getStringProperty("aiLayer") == "poi" }
            .map { it.getStringProperty("name") }
    }

    @Test
    fun opensOnTheServedVenue() {
        val fragment = openMap()
        assertEquals("Level 1", fragment.llState().selectedLevel!!.name)
        assertEquals(listOf("Queen City Grill", "Travel Essentials"), poiLabelsDrawn(fragment).sorted())
    }

    @Test
    fun searchFindsAPOI() {
        val fragment = openMap()
        fragment.showSearchResults("coffee")
        waitFor("search results") { fragment.llState().searchResultPOIs.isNotEmpty() }
        assertEquals(listOf("Coffee Corner"), fragment.llState().searchResultPOIs.map { it.poi.name })
    }

    @Test
    fun directionsBetweenTwoPOIsGiveARoute() {
        val fragment = openMap()
        fragment.showDirections(LLNavigationPointForPOI(TestVenue.GRILL), LLNavigationPointForPOI(TestVenue.COFFEE),
            LLNavAccessibilityType.Direct, emptyMap())
        waitFor("a route") { fragment.llState().hasCurrentNavPath() }
        val edges = fragment.llState().currentNavPath.navEdges
        assertEquals(listOf("n1", "n2", "n4", "n5"), edges.map { it.originNavNode.id })
        assertEquals("n6", edges.last().destinationNavNode.id)
    }
}
