package com.selnolin.dalrator.parking.payment

import androidx.lifecycle.viewModelScope
import app.confirmation.BookingConfirmationUIModel
import app.parking.booking.GetSavedCardsUseCase
import app.parking.ui.ProductFactory
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import details.CardLabelFormatter
import com.google.android.gms.pay.Pay
import com.selnolin.R
import com.selnolin.cltdata.wallet.GoogleWalletRepository
import com.selnolin.dalrator.parking.booking.confirmation.BookingConfirmationEvent
import com.selnolin.dalrator.parking.booking.confirmation.BookingConfirmationViewModel
import com.selnolin.parking.payment.model.CreditCard
import com.selnolin.parking.payment.model.CreditCardType
import gateway.ApprovedCard
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Paying the ongoing booking with a card typed into the hosted card page: the Google Wallet pass
 * where the wallet is available, and a card the signed-in user remembers.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var app: PaymentTestSupport

    @Before
    fun setUp() {
        app = PaymentTestSupport(context)
        Pay.availabilityStatus = 0
    }

    @After
    fun tearDown() {
        app.close()
        Pay.availabilityStatus = 2
    }

    @Test
    fun whereGoogleWalletIsAvailableTheConfirmationOffersTheBookingsPass() {
        val booking = app.bookPaid()
        val confirmation = BookingConfirmationViewModel(booking, app.dateFormatter, ProductFactory(), GoogleWalletRepository(context))
        var shown: BookingConfirmationUIModel? = null
        confirmation.viewModelScope.launch { shown = confirmation.walletFlow.first { it.showGoogleWallet } }
        app.awaitUntil { shown != null }

        var wallet: BookingConfirmationEvent? = null
        confirmation.viewModelScope.launch { wallet = confirmation.navigationEvents.first().getContentIfNotHandled() }
        confirmation.openUrl()
        app.awaitUntil { wallet != null }
        assertTrue((wallet as BookingConfirmationEvent.OpenUrl).url.startsWith("https://pay.google.com/gp/v/save/"))
    }

    @Test
    fun cardRememberedBySignedInUserIsOfferedAndPaysTheNextBooking() {
        app.close()
        app = PaymentTestSupport(context, signedInAs = "ann@example.com")
        app.startBooking()
        val pageUrl = context.getString(R.string.payment_page_url) + "?canSave=true&callbackUrl=cltapp://transientToken"
        val token = PaymentTestSupport.typeCardIntoPage(pageUrl, "5555555555554444", remember = true).getQueryParameter("token")!!
        app.gateway.data.approvedCards += ApprovedCard(token, "555555XXXXXX4444", "mastercard")
        app.presenter.submit(CreditCard.Transient(token), save = true)
        app.awaitUntil { app.navigator.confirmed != null }

        val saved = GetSavedCardsUseCase(app.cards).execute().blockingFirst().single()
        assertEquals(CreditCardType.MASTERCARD, saved.creditCardType)
        assertEquals("555555XXXXXX4444", saved.maskedCreditCardNumber)

        // The next booking is paid with the card selected from the saved ones
        app.navigator.confirmed = null
        app.startBooking()
        app.presenter.submitCardModel(CreditCardUIModel(saved, CardLabelFormatter(context), app.dateFormatter), save = false)
        app.awaitUntil { app.navigator.confirmed != null }
        assertEquals(saved.token, app.gateway.data.bookings.last().card.token)
        assertEquals(2, app.gateway.data.bookings.count { it.owner != null })
    }
}
