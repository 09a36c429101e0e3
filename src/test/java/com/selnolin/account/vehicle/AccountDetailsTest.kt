/*
 * Opens account detail screens from the Account tab and checks what reaches the gateway and the
 * user pool. setUp starts the gateway, installs the session binding and signs a user in.
 * openFromAccount launches the app, clicks a row and returns a pumping ComposeNodes for the screen
 * that row opens. The activity and the optional content support are kept in fields, so tearDown
 * can finish the screen, drain the looper, close the content and then empty the pool.
 */
package com.selnolin.account.vehicle

import android.os.Looper
import com.selnolin.main.MainActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import auth.AccountTestSupport
import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.application.SessionLifecycleBinding
import com.selnolin.genericcontent.ContentTestSupport
import gateway.GatewayServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A signed-in member's account details from the app's start: the Account tab, then its rows to the
 * vehicles and to the profile screens, over the sign-in and gateway stand-ins.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class AccountDetailsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Its data lists the vehicles the app added.
     */
    private lateinit var gateway: GatewayServer
    /**
     * Only the name test syncs content; the field is null otherwise, and tearDown closes it only
     * when it is set.
     */
    private var content: ContentTestSupport? = null
    /**
     * Set by openFromAccount so tearDown can finish it.
     */
    private var activity: MainActivity? = null

    @Before
    fun setUp() {
        gateway = AccountTestSupport.start(app)
        SessionLifecycleBinding.install()
        AccountTestSupport.signedInUser()
    }

    @After
    fun tearDown() {
        // Closes the screens and lets their pending work (a snackbar's timeout, the next frame)
        // run out, so no later test's Compose waits on this test's frame clock.
        activity?.finish()
        // Ten seconds of looper time, enough for a snackbar's timeout to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        content?.close()
        // Later tests start with a guest, as the app does on a new install.
        AccountTestSupport.pool.clear()
    }

    /** Opens the Account tab and clicks its [row]. */
    private fun openFromAccount(row: Int): ComposeNodes {
        val activity = AppStart.launch().also { this.activity = it }
        activity.openTab(R.id.accountNavigationFragment)
        val account = ComposeNodes { activity.screen.requireView() }
        account.awaitUntil { app.getString(row) in account.texts() }
        account.click(app.getString(row))
        // Runs the navigation the click posted before the destination's nodes are read.
        AppStart.idle()
        // The destination uses pumps, because its lazy list items are laid out only when a frame
        // is pumped.
        return ComposeNodes(pumps = true) { activity.screen.requireView() }
    }

    /**
     * Fills in the add vehicle form and saves it; returns once the nickname shows on the list.
     */
    private fun ComposeNodes.addVehicle(name: String, plate: String) {
        click(app.getString(R.string.vehicles_add_button))
        awaitUntil { app.getString(R.string.add_vehicle_button_text) in texts() }
        type(app.getString(R.string.addVehicleScreen_vehicleNickname_label), name)
        type(app.getString(R.string.addVehicleScreen_vehicleMake_label), plate)
        type(app.getString(R.string.addVehicleScreen_licencePlate_label), plate)
        click(app.getString(R.string.add_vehicle_button_text))
        awaitUntil { name in texts() }
    }

    @Test
    fun aMemberAddsTwoVehiclesAndSeesBoth() {
        val ui = openFromAccount(R.string.account_my_vehicle)
        // The empty headline shows the list has loaded with no vehicles.
        ui.awaitUntil { app.getString(R.string.vehicles_empty_headline) in ui.texts() }

        ui.addVehicle("Work van", "VAN 42")
        ui.addVehicle("Family car", "CAR 7")

        assertTrue(ui.texts().containsAll(listOf("Work van", "Family car")))
        // The gateway holds the plates in the order the vehicles were added.
        assertEquals(listOf("VAN 42", "CAR 7"), gateway.data.vehicles.map { it.licensePlate })
    }

    @Test
    fun aMemberChangesTheirName() {
        // The member's loyalty account and its tiers' content, which the profile is read with.
        AccountTestSupport.customer(gateway)
        content = ContentTestSupport(app)
        for ((id, title) in listOf("silver" to "Silver", "gold" to "Gold")) {
            content!!.server.data.entry(id, "royalty-tier", mapOf(
                "id" to id, "title" to title, "primaryColor" to "C0C0C0", "secondaryColor" to "1B1B1F",
            ))
        }
        // Fails here if the content sync returns anything but null.
        assertNull(content!!.sync())
        // The stored user gets a phone number and a JSON address alongside the name it already
        // has.
        AccountTestSupport.pool.user("ada@example.com")!!.attributes.putAll(mapOf(
            "phone_number" to "+12125551234",
            "address" to """{"line1":"1 Main St","line2":"Springfield","state":"IL","zip":"62701"}""",
        ))
        val ui = openFromAccount(R.string.account_my_modify_details)
        val firstName = app.getString(R.string.common_first_name)
        // The field is filled from the stored profile before it is edited.
        ui.awaitUntil { ui.fieldText(firstName) == "Ada" }

        ui.type(firstName, "Augusta")
        ui.click(app.getString(R.string.common_save_changes))

        ui.awaitUntil { app.getString(R.string.text_account_save_success) in ui.texts() }
        // The new first name is stored as the user's given_name attribute.
        assertEquals("Augusta", AccountTestSupport.pool.user("ada@example.com")!!.attributes["given_name"])
    }
}
