/*
 * Drives the Account tab through the full app start. setUp starts the account server, registers
 * the member's loyalty account on it and opens content support. Each test then signs in or stays a
 * guest, launches the app, opens the tab and reads its Compose texts through ComposeNodes.
 * syncTiers writes two tier entries and syncs them, and when it runs decides whether the profile
 * can be read: synced before launch, the profile loads, while the last test syncs only after the
 * error. tearDown closes the content support.
 */
package com.selnolin.account.overview

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Account tab's overview screen from the app's start, over the sign-in and gateway stand-ins: a
 * member's greeting and account actions, and signing out through the confirm dialog.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class AccountFragmentTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Created in setUp and closed in tearDown.
     */
    private lateinit var content: ContentTestSupport

    @Before
    fun setUp() {
        val gateway = AccountTestSupport.start(app)
        AccountTestSupport.customer(gateway)
        content = ContentTestSupport(app)
    }

    /** The loyalty tiers the member's profile names, synced from Contentful as the app does. */
    private fun syncTiers() {
        // Two tiers with ids silver and gold, of the royalty-tier content type.
        for ((id, title) in listOf("silver" to "Silver", "gold" to "Gold")) {
            content.server.data.entry(id, "royalty-tier", mapOf(
                "id" to id, "title" to title, "primaryColor" to "C0C0C0", "secondaryColor" to "1B1B1F",
            ))
        }
        // A null result is required; anything else fails the test here, before any screen opens.
        assertNull(content.sync())
    }

    @After
    fun tearDown() = content.close()

    /** The Account tab as the user opens it from the app's start. */
    private fun openAccount(): ComposeNodes {
        // Installed before the launch, because launch builds the activity at once.
        SessionLifecycleBinding.install()
        val activity = AppStart.launch()
        activity.openTab(R.id.accountNavigationFragment)
        // The lambda runs at every query, so the nodes follow the tab's current screen.
        return ComposeNodes { activity.screen.requireView() }
    }

    @Test
    fun aSignedInMemberSeesTheAccountActionsAndSignsOut() {
        syncTiers()
        AccountTestSupport.signedInUser()
        val ui = openAccount()

        // The greeting is formatted with the member's given name.
        ui.awaitUntil { app.getString(R.string.app_mobile_overview_collection_welcome, "Ada") in ui.texts() }
        assertTrue("Silver" in ui.texts())
        assertTrue(app.getString(R.string.account_my_vehicle) in ui.texts())

        // Signing out asks for confirmation; the dialog's positive button confirms it.
        ui.click(app.getString(R.string.account_sign_out))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Once signed out, the guest's sign-in button takes the place of the account actions.
        ui.awaitUntil { app.getString(R.string.loyalty_guest_account_sign_in_button) in ui.texts() }
        assertFalse(app.getString(R.string.account_sign_out) in ui.texts())
        // The pool has no signed-in user left.
        assertNull(AccountTestSupport.pool.signedInUsername)
    }

    @Test
    fun aGuestSeesSignInWithoutTheAccountActions() {
        // No user is signed in, so the tab opens as a guest's.
        val ui = openAccount()

        ui.awaitUntil { app.getString(R.string.loyalty_guest_account_sign_in_button) in ui.texts() }
        assertTrue(app.getString(R.string.account_more_feedback) in ui.texts())
        assertFalse(app.getString(R.string.account_my_vehicle) in ui.texts())
        assertFalse(app.getString(R.string.account_sign_out) in ui.texts())
    }

    @Test
    fun aMemberWhoseTierCouldNotBeReadTriesAgain() {
        AccountTestSupport.signedInUser()
        val ui = openAccount()
        // The content synced at the start holds no tiers yet, so the member's profile cannot be read.
        ui.awaitUntil { app.getString(R.string.loyalty_info_error) in ui.texts() }
        assertFalse(app.getString(R.string.app_mobile_overview_collection_welcome, "Ada") in ui.texts())

        // The tiers are synced only now, after the error, so the retry can read the profile that
        // failed before.
        syncTiers()
        ui.click(app.getString(R.string.vehicle_error_retry))

        ui.awaitUntil { app.getString(R.string.app_mobile_overview_collection_welcome, "Ada") in ui.texts() }
        assertTrue("Silver" in ui.texts())
    }
}
