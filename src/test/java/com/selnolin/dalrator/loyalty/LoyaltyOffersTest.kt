/*
 * Drives the app from launch to check loyalty offers end to end. Tapping an offer makes the
 * gateway issue a promo code and opens parking availability. An offer the gateway doesn't know is
 * flagged on the list. A promo code typed on the parking search disables the offers, and the
 * offers overview's program information lists the tiers. Before each test, setUp seeds one gateway
 * promotion and the tier content and syncs it. Each helper then signs a member in, registers their
 * offers, installs the session binding and launches, so every test must call a helper before it
 * reads `activity`.
 */
package com.selnolin.dalrator.loyalty

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import auth.AccountTestSupport
import com.google.android.material.textfield.TextInputLayout
import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.application.SessionLifecycleBinding
import com.selnolin.dalrator.loyalty.offer.list.LoyaltyOfferListViewModel
import com.selnolin.dalrator.parking.availability.MemberBooking
import com.selnolin.genericcontent.ContentTestSupport
import com.selnolin.loyalty.info.LoyaltyInfoFragment
import com.selnolin.loyalty.offer.overview.OffersOverviewFragment
import com.selnolin.main.MainActivity
import com.selnolin.parking.availability.ParkingAvailabilityFragment
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import gateway.GatewayServer
import gateway.Promotion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import resource.Resource

/**
 * Loyalty from the app's start: the member's offers (on the start screen, and the offers overview
 * the Parking tab's View all opens), whose promo code comes from the gateway stand-in to book
 * parking with (not while a promo code is typed by hand on the parking search), and the programme's
 * tiers (the offers overview's program information).
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class LoyaltyOffersTest {

    /**
     * A getter, so the application is read again on each access rather than once when the test
     * object is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayServer
    private lateinit var content: ContentTestSupport
    /**
     * Set only by the launch helpers; a test that reads it first fails with an
     * uninitialized-property error.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        gateway = AccountTestSupport.start(app)
        // Keyed "offer-1" to match the id in launchWithOneOffer's customer JSON; percentOff = 10
        // is what anOfferGetsAPromoCodeToBookParkingWith looks for among the issued promotions.
        gateway.data.offers["offer-1"] = Promotion("", percentOff = 10, loyaltyTitle = "10% off parking", pointsCost = 500)
        // The loyalty tiers the member's profile names, synced from Contentful as the app does.
        content = ContentTestSupport(app)
        content.server.data.apply {
            for ((id, title) in listOf("silver" to "Silver", "gold" to "Gold")) {
                // Each tier derives its description from its title, e.g. "gold" yields "Gold
                // benefits", which the tier test expects on screen.
                entry(id, "royalty-tier", mapOf(
                    "id" to id, "title" to title, "description" to "$title benefits",
                    "primaryColor" to "C0C0C0", "secondaryColor" to "1B1B1F", "items" to emptyList<Any>(),
                ))
            }
            // The page's entry key "info" is what
            // theProgramInformationShowsTheMembersTierWhenItsPageIsMissing deletes; its single
            // section links the "tiers" entry below.
            entry("info", "page", mapOf(
                "id" to "royalty-information", "title" to "Rewards programme", "sections" to listOf(link("tiers")),
            ))
            // "Our tiers" is the text the tier test waits for before it checks the tier names.
            entry("tiers", "royalty-tier-section", mapOf("title" to "Our tiers", "items" to listOf(link("silver"), link("gold"))))
        }
        // The test stops in setup unless sync returns null, so no test runs against half-seeded
        // content.
        assertNull(content.sync())
    }

    @After
    fun tearDown() = content.close()

    /** A member with one offer, "10% off parking", from the app's start. */
    private fun launchWithOneOffer() {
        AccountTestSupport.signedInUser()
        AccountTestSupport.customer(gateway, offers = """[{"id":"offer-1","title":"10% off parking","points":500}]""")
        SessionLifecycleBinding.install()
        activity = AppStart.launch()
    }

    /** A member with four offers, the Parking tab's three and its View all, which opens the offers overview. */
    private fun openOffers(): ComposeNodes {
        AccountTestSupport.signedInUser()
        // Builds a JSON array of four offers, [{"id":"gone-1",...},...,{"id":"gone-4",...}], each
        // worth 100 points. None of these ids is in gateway.data.offers, which
        // anUnknownOfferIsReportedOnTheList relies on.
        AccountTestSupport.customer(gateway, offers = (1..4).joinToString(",", "[", "]") { """{"id":"gone-$it","title":"Offer $it","points":100}""" })
        SessionLifecycleBinding.install()
        activity = AppStart.launch()
        activity.openTab(R.id.parkingNavigationFragment)
        val landing = ComposeNodes { activity.screen.requireView() }
        // The longer 1500-frame wait covers the first load of the landing page's offers.
        landing.awaitUntil(frames = 1500) { "Offer 1" in landing.texts() }
        landing.scrollTo("Offer 1", 3)
        // View all is looked for only after the scroll above.
        landing.awaitUntil { app.getString(R.string.view_all) in landing.texts() }
        landing.click(app.getString(R.string.view_all))
        // Waits on the screen's type because the click does not navigate at once; the returned
        // nodes read whatever view the screen has when they are queried.
        AccountTestSupport.awaitUntil { activity.screen is OffersOverviewFragment }
        return ComposeNodes { activity.screen.requireView() }
    }

    /** The offers overview's program information. */
    private fun openProgramInformation(): ComposeNodes {
        val offers = openOffers()
        val programInfo = app.getString(R.string.dashboard_quicktile_loyalty_program)
        offers.awaitUntil(frames = 1500) { programInfo in offers.texts() }

        offers.click(programInfo)
        AccountTestSupport.awaitUntil { activity.screen is LoyaltyInfoFragment }
        return ComposeNodes { activity.screen.requireView() }
    }

    @Test
    fun theProgramInformationShowsTheMembersTierAndTheTiers() {
        val info = openProgramInformation()
        info.awaitUntil(frames = 1500) { "Our tiers" in info.texts() }

        // Checks the navigation destination as well as the fragment type, so the tier texts come
        // from the loyalty info destination itself.
        assertEquals(R.id.loyaltyInfoFragment, activity.getNavController().currentDestination?.id)
        assertTrue(listOf("Rewards programme", "Silver", "Gold", "Gold benefits").all { it in info.texts() })
    }

    @Test
    fun theProgramInformationShowsTheMembersTierWhenItsPageIsMissing() {
        // Removing the page and syncing again before launch leaves only the two tiers and their
        // section in the synced content.
        content.server.data.delete("info")
        assertNull(content.sync())
        val info = openProgramInformation()
        info.awaitUntil(frames = 1500) { "Silver" in info.texts() }
    }

    @Test
    fun anOfferGetsAPromoCodeToBookParkingWith() {
        launchWithOneOffer()
        val ui = ComposeNodes { activity.screen.requireView() }
        ui.awaitUntil(frames = 1500) { "10% off parking" in ui.texts() }

        ui.click("10% off parking")
        ui.awaitUntil(frames = 1500) { activity.getNavController().currentDestination?.id == R.id.availabilityFragment }

        // The availability screen's arguments carry the offer under the key "parcel"; its promo
        // code keeps the offer's id and the code the gateway issued.
        val parcel = activity.getNavController().currentBackStackEntry!!.arguments!!
            .getParcelable<ParkingAvailabilityParcel>("parcel")!!
        assertEquals("offer-1", parcel.promoCode!!.id)
        // Passes only if the gateway recorded a promotion with exactly that code at 10% off, i.e.
        // the code came from the seeded offer-1 promotion.
        assertTrue(gateway.data.promotions.any { it.code == parcel.promoCode!!.promoCode && it.percentOff == 10 })
    }

    @Test
    fun anUnknownOfferIsReportedOnTheList() {
        val ui = openOffers()
        ui.awaitUntil(frames = 1500) { "Offer 1" in ui.texts() }

        ui.click("Offer 1")
        // The gateway's refusal comes back off the main thread; the list flags it once it is back
        val overview = activity.screen as OffersOverviewFragment
        // Reads the list view model through the overview's own factory, so it observes the state
        // the screen is showing.
        val list = MemberBooking.viewModel<LoyaltyOfferListViewModel>(overview, overview.viewModelFactory)
        AccountTestSupport.awaitUntil { (list.offersFlow.value as? Resource.Success)?.data?.showErrorRedeemingOffer == true }

        assertEquals(R.id.offersOverviewFragment, activity.getNavController().currentDestination?.id)
        // The refused offer leaves the member on the overview, and the gateway issued no
        // promotion.
        assertTrue(gateway.data.promotions.isEmpty())
    }

    @Test
    fun aPromoCodeTypedByHandOnTheParkingSearchDisablesTheOffers() {
        launchWithOneOffer()
        activity.openTab(R.id.parkingNavigationFragment)
        // The landing page's book button
        activity.screen.requireView().findViewById<View>(R.id.buttonTwo).performClick()
        AccountTestSupport.awaitUntil { activity.screen is ParkingAvailabilityFragment }
        val search = ComposeNodes(pumps = true) { activity.screen.requireView() }
        search.awaitUntil(frames = 1500) { "10% off parking" in search.texts() }
        // A lambda rather than a value, so each call searches the current semantics tree. It finds
        // the node whose text is the offer title, then walks up its parents to the first clickable
        // one, whose config carries the Disabled flag.
        val offer = {
            val title = search.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "10% off parking" }
            generateSequence(title) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        assertFalse(SemanticsProperties.Disabled in offer().config)

        activity.screen.requireView().findViewById<TextInputLayout>(R.id.betterBarcodeLayout).editText!!.setText("SPRING10")
        // Typing into the barcode field's EditText is enough; the test waits for the offer to
        // become disabled.
        search.awaitUntil { SemanticsProperties.Disabled in offer().config }
    }
}
