package com.selnolin.dalrator.parking.payment

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.booking.BookingEvent
import app.confirmation.BookingConfirmationUIModel
import app.norvizo.NorviZoViewModel
import app.parking.booking.GetSavedCardsUseCase
import app.parking.ui.ProductFactory
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import details.CardLabelFormatter
import app.qr.QrCodeBitmapRenderer
import app.state.WalletRepository
import app.user.domain.IsLoggedInUseCase
import com.google.android.gms.pay.Pay
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.selnolin.R
import com.selnolin.cltdata.wallet.GoogleWalletRepository
import com.selnolin.dalrator.parking.booking.confirmation.BookingConfirmationEvent
import com.selnolin.dalrator.parking.booking.confirmation.BookingConfirmationViewModel
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.payment.model.CreditCard
import com.selnolin.parking.payment.model.CreditCardType
import gateway.ApprovedCard
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Paying the ongoing booking with a card typed into the hosted card page, the confirmation
 * with its QR code and the Google Wallet pass.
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

    private fun decodeQr(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun cardTypedIntoThePageBooksAndTheConfirmationShowsItsQrCodeAndWalletPass() {
        val ongoing = app.startBooking()

        // The card page opens with the callback the WebView catches
        val cardPage = NorviZoViewModel(IsLoggedInUseCase(app.user), context.getString(R.string.payment_page_url))
        cardPage.stateFlow
        var url: String? = null
        cardPage.viewModelScope.launch { url = (cardPage.events2.first().getContentIfNotHandled() as BookingEvent.OpenUrl).url }
        app.awaitUntil { url != null }
        val callback = app.typeCardIntoPage(url!!, "4111 1111 1111 1111")
        assertTrue(callback.toString().startsWith("cltapp://transientToken"))
        val token = callback.getQueryParameter("token")!!

        // The test pays: the provider takes the card the page tokenized
        app.gateway.data.approvedCards += ApprovedCard(token, "411111XXXXXX1111", "visa")
        app.presenter.submit(CreditCard.Transient(token), save = false)
        app.awaitUntil { app.navigator.confirmed != null }

        val booking: Booking = app.navigator.confirmed!!
        val stored = app.gateway.data.bookings.single()
        assertEquals(stored.reference, booking.reference)
        assertEquals(ongoing.totalAmount().amount.compareTo(stored.total), 0)
        assertEquals(CreditCardType.VISA, booking.paymentDetails!!.cardType)
        assertEquals(listOf(booking.reference), app.storedReferences())

        // The screen reads its state in a coroutine on the main thread, as the fragment does
        val confirmation = BookingConfirmationViewModel(booking, app.dateFormatter, ProductFactory(), GoogleWalletRepository(context))
        var shown: BookingConfirmationUIModel? = null
        confirmation.viewModelScope.launch { shown = confirmation.walletFlow.first { it.showGoogleWallet } }
        app.awaitUntil { shown != null }
        assertEquals(booking.reference, shown!!.referenceNumber)
        assertEquals(booking.reference, decodeQr(QrCodeBitmapRenderer(context).render(booking.reference)!!))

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
        val token = app.typeCardIntoPage(pageUrl, "5555555555554444", remember = true).getQueryParameter("token")!!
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

    @Test
    fun walletButtonStaysHiddenWhereGoogleWalletIsUnavailable() {
        Pay.availabilityStatus = 2
        val booking = app.bookPaid()
        val wallet = GoogleWalletRepository(context)
        var answered: Boolean? = null
        val confirmation = BookingConfirmationViewModel(booking, app.dateFormatter, ProductFactory(), object : WalletRepository {
            override suspend fun isWalletAvailable() = wallet.isWalletAvailable().also { answered = it }
        })
        confirmation.walletFlow
        app.awaitUntil { answered != null }

        assertEquals(false, answered)
        assertTrue(booking.googleWalletUrl!!.isNotBlank())
        assertFalse(confirmation.walletFlow.value.showGoogleWallet)
    }
}
