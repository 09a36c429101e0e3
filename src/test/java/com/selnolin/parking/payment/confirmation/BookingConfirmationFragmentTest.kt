package com.selnolin.parking.payment.confirmation

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.navigate
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dalrator.parking.payment.PaymentTestSupport
import com.selnolin.databinding.FragmentBookingConfirmationBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The booking confirmation, from the app's start: after a paid booking, the confirmation screen the app
 * navigates to shows the booking's reference, its QR code and its dates.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class BookingConfirmationFragmentTest {

    private lateinit var app: PaymentTestSupport

    @Before
    fun setUp() {
        app = PaymentTestSupport(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = app.close()

    @Test
    fun theBookingIsConfirmedWithItsReferenceAndQrCode() {
        val booking = app.bookPaid()

        val activity = AppStart.launch()
        activity.openTab(R.id.accountNavigationFragment)
        val fragment = activity.navigate(R.id.bookingConfirmationFragment, bundleOf("booking" to booking)) as BookingConfirmationFragment
        val ui = DataBindingUtil.getBinding<FragmentBookingConfirmationBinding>(fragment.requireView())!!
        app.awaitUntil { ui.detailsView.qrCode != null }

        assertTrue(ui.confirmationTitle.text.contains(booking.reference))
        assertEquals(booking.reference, decode(ui.detailsView.qrCode!!))
        assertTrue(ui.detailsView.exitDate.isNotEmpty())
    }

    /** What a scanner reads off the QR code. */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true),
        ).text
    }
}
