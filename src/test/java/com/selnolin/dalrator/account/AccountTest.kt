/*
 * Each test starts the gateway server and signs a user in through AccountTestSupport, then builds
 * a view model over use cases that share one RemoteAmplifyUserRepository. It triggers an action,
 * waits with awaitUntil for a state or event, and checks the repository or the user pool
 * AccountTestSupport holds. The tests cover the member header and logout, saving and refusing
 * profile edits, deleting the account, and two refused password changes.
 */
package com.selnolin.dalrator.account

import account.LoginState
import account.loyalty.MemberData
import app.account.ModifyAccountUIModelFactory
import app.account.password.ChangePasswordEvents
import app.account.ui.AccountResourceIds
import app.user.domain.ChangePasswordUseCase
import app.user.domain.ClearSessionUseCase
import app.user.domain.LogoutUseCase
import app.user.domain.RetrieveUserUseCase
import app.user.domain.UpdatePersonalDetailsUseCase
import app.user.domain.UserStateObserver
import app.validation.ConfirmPasswordValidator
import app.validation.EmailChecker
import app.validation.PasswordValidator
import app.validation.model.EmailCheckResult
import app.validation2.PhoneValidatorWrapper
import auth.AccountTestSupport
import auth.AccountTestSupport.PASSWORD
import auth.AccountTestSupport.awaitUntil
import auth.AccountTestSupport.firstEvent
import com.selnolin.R
import com.selnolin.cltdata.user.RemoteAmplifyUserRepository
import com.selnolin.dalrator.account.modify.ModifyAccountViewModel
import com.selnolin.dalrator.account.overview.AccountHeader
import com.selnolin.dalrator.account.overview.AccountViewModel
import com.selnolin.dalrator.account.password.ChangePasswordViewModel
import com.selnolin.user.model.LoyaltyTier
import com.selnolin.user.model.USState
import com.selnolin.user.validation.ValidateEmailAddress
import gateway.GatewayServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Resource
import text.ParkingLocation
import validation.EmailValidator
import validation.ValidationResult

/**
 * The account screens' view models over the sign-in and gateway stand-ins: the member header,
 * editing the profile, changing the password, logging out and deleting the account.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private lateinit var gateway: GatewayServer
    private lateinit var users: RemoteAmplifyUserRepository

    @Before
    fun setUp() {
        // The server is started first, and the customer data is added only after the user has
        // signed in.
        gateway = AccountTestSupport.start(RuntimeEnvironment.getApplication())
        users = AccountTestSupport.signedInUser()
        AccountTestSupport.customer(gateway)
    }

    /**
     * Every use case is built over the same repository, so logging out through the model is
     * visible in users right away.
     */
    private fun accountModel() = AccountViewModel(
        LogoutUseCase(users), UserStateObserver(users), RetrieveUserUseCase(users), AccountTestSupport.memberMapper(),
    )

    /**
     * The email check always reports Valid. The phone rule accepts exactly ten digits: "704 555
     * 0123" has ten and passes, while "555" has three and fails.
     */
    private fun modifyModel() = ModifyAccountViewModel(
        RetrieveUserUseCase(users),
        UpdatePersonalDetailsUseCase(users),
        ClearSessionUseCase(users),
        ModifyAccountUIModelFactory(
            AccountResourceIds(),
            ValidateEmailAddress(EmailValidator(), object : EmailChecker {
                override suspend fun checkEmail(email: String) = EmailCheckResult.Valid
            }),
            PhoneValidatorWrapper { number ->
                if (number.count { it.isDigit() } == 10) ValidationResult.success() else ValidationResult.failure(IllegalArgumentException(number))
            },
        ),
    )

    @Test
    fun aMemberSeesTheirTierAndPointsUntilLoggingOut() {
        val model = accountModel()
        // Waits until the header is a member whose data has finished loading as Resource.Success.
        awaitUntil { (model.uiStateFlow.value?.header as? AccountHeader.Member)?.data is Resource.Success }

        val member = ((model.uiStateFlow.value!!.header as AccountHeader.Member).data as Resource.Success<MemberData>).data
        assertEquals(ParkingLocation.ParkingStatusText(R.string.app_mobile_overview_collection_welcome, "Ada"), member.title)
        assertEquals(LoyaltyTier.Silver, member.loyaltyTier)
        assertEquals(ParkingLocation.PlainText("Silver"), member.loyaltyTierLabel)
        assertEquals("#C0C0C0", member.primaryColor)
        val points = (member.pointsData as Resource.Success).data
        // Both progress values are compared within a tolerance of 0.001.
        assertEquals(0.6f, points.retrievedProgress, 0.001f)
        assertEquals(0.8f, points.pendingProgress, 0.001f)

        model.onLogoutConfirmed()
        awaitUntil { model.uiStateFlow.value?.isLoggedIn == false }

        assertEquals(AccountHeader.Guest, model.uiStateFlow.value!!.header)
        assertEquals(LoginState.LoggedOut, users.currentUserState())
        // Logging out clears the pool's signed-in username as well as the repository's login
        // state.
        assertNull(AccountTestSupport.pool.signedInUsername)
    }

    @Test
    fun theProfileIsSavedToTheUsersAttributes() {
        val model = modifyModel()
        // Edits start only after the retrieved user's first name has reached the form.
        awaitUntil { model.stateFlow.value.form.firstName.valueFlow.value == "Ada" }
        val form = model.stateFlow.value.form
        form.lastName.setValue("Byron")
        form.phoneNumber.setValue("704 555 0123")
        form.address.setValue("5501 Josh Birmingham Pkwy")
        form.city.setValue("Charlotte")
        model.selectState(USState.NC)
        form.zipCode.setValue("28208")
        // The wait for the first effect is set up before saving. The returned function gives null
        // until an effect has arrived.
        val effect = firstEvent(model.effects)

        model.onSaveClicked()
        awaitUntil { effect() != null }

        val user = AccountTestSupport.pool.user("ada@example.com")!!
        assertEquals("Byron", user.attributes["family_name"])
        // The ten digits typed as "704 555 0123" are expected in the pool as "+17045550123".
        assertEquals("+17045550123", user.attributes["phone_number"])
        // The chosen state is expected inside the text of the address attribute.
        assertTrue(user.attributes["address"]!!.contains("\"state\":\"NC\""))
        // The saved city is read back through the repository, with force set to true.
        val saved = kotlinx.coroutines.runBlocking { users.retrieveUser(force = true) }
        assertEquals("Charlotte", saved.details?.city)
    }

    @Test
    fun anIncompleteProfileIsNotSaved() {
        val model = modifyModel()
        awaitUntil { model.stateFlow.value.form.firstName.valueFlow.value == "Ada" }
        // Three digits fail the ten-digit phone rule.
        model.stateFlow.value.form.phoneNumber.setValue("555")

        model.onSaveClicked()
        // The test waits for an error on the city field. It then checks the phone error and that
        // no phone attribute reached the pool.
        awaitUntil { model.stateFlow.value.form.city.error.value != null }

        assertEquals(ParkingLocation.ParkingStatusText(R.string.account_phone_invalid), model.stateFlow.value.form.phoneNumber.error.value)
        assertNull(AccountTestSupport.pool.user("ada@example.com")!!.attributes["phone_number"])
    }

    @Test
    fun deletingTheAccountRemovesTheUser() {
        val model = modifyModel()

        model.onDeletionConfirmed()
        // Deleting the account leaves the repository logged out, and afterwards the pool has no
        // user under that e-mail.
        awaitUntil { users.currentUserState() == LoginState.LoggedOut }

        assertNull(AccountTestSupport.pool.user("ada@example.com"))
    }

    /**
     * Fixed message texts let the assertions compare the exact error the form shows.
     */
    private val passwordTexts = object : ChangePasswordEvents {
        override val invalidPasswordMessage = ParkingLocation.PlainText("no special character")
        override val passwordTooShortMessage = ParkingLocation.PlainText("too short")
        override val passwordsNotMatchingMessage = ParkingLocation.PlainText("no match")
        override val requiredFieldMessage = ParkingLocation.PlainText("required")
    }

    private fun changePassword(current: String, new: String): ChangePasswordViewModel {
        // The confirm field gets the same text as the new password, so a mismatch is never the
        // reason a change is refused.
        val model = ChangePasswordViewModel(passwordTexts, PasswordValidator(), ConfirmPasswordValidator(), ChangePasswordUseCase(users))
        model.state.value.form.currentPassword.setValue(current)
        model.state.value.form.newPassword.setValue(new)
        model.state.value.form.confirmNewPassword.setValue(new)
        return model
    }

    @Test
    fun aWrongCurrentPasswordLeavesThePasswordAsItWas() {
        val model = changePassword("Wrong#123", "Better#456")
        // The event wait is set up before the click, so the first event is not missed.
        val event = firstEvent(model.events)

        model.onChangePasswordClicked()
        awaitUntil { event() != null }

        // A rejected current password leaves the pool's password at PASSWORD.
        assertEquals(PASSWORD, AccountTestSupport.pool.user("ada@example.com")!!.password)
    }

    @Test
    fun aWeakNewPasswordIsRefusedByTheForm() {
        // "short" has five characters and is refused by the form before any request is made, with
        // the too-short message.
        val model = changePassword(PASSWORD, "short")

        model.onChangePasswordClicked()
        awaitUntil { model.state.value.form.newPassword.error.value != null }

        assertEquals(ParkingLocation.PlainText("too short"), model.state.value.form.newPassword.error.value)
    }
}
