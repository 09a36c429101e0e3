/*
 * Shows the booking confirmation: the reference in bold in the title, a QR code rendered from that
 * reference, the location, the entry and exit times and an optional wallet button. All of these
 * refresh from the view model's wallet flow while the screen is resumed. The toolbar, the sheet
 * button and the back key all leave through exitFlow. URL events from the view model open in an
 * external viewer.
 */
package com.selnolin.parking.payment.confirmation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.bouncer.BouncerSetup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.parking.booking.confirmation.BookingConfirmationEvent
import com.selnolin.dalrator.parking.booking.confirmation.BookingConfirmationViewModel
import com.selnolin.databinding.FragmentBookingConfirmationBinding
import com.selnolin.generic.view.BottomSheet
import com.selnolin.main.MainActivity
import com.jalsanix.utility.utils.android.extensions.collectWhenResumed
import com.jalsanix.utility.utils.android.mvvm.Event
import ui.extensions.bold
import app.ui.helpers.resolveMessage
import javax.inject.Inject
import app.qr.QrCodeRenderer
import text.ParkingLocation
import tracking.Tracker

class BookingConfirmationFragment : BaseFragment(R.layout.fragment_booking_confirmation), MainActivity.BackPressHandler, BottomSheet.BottomSheetHost {

    private val ui: FragmentBookingConfirmationBinding by viewBinding()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var qrCodeFormatter: QrCodeRenderer

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var bouncerHandler: BouncerSetup

    private val viewModel: BookingConfirmationViewModel by viewModels { viewModelFactory }


    /**
     * Always consumes the back press, so the host does not navigate on its own.
     */
    override fun onBackPressed(): Boolean {
        exitFlow()
        return true
    }

    override fun getSheet(): BottomSheet = ui.buttonSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.toolbar.setNavigationOnClickListener { exitFlow() }

        ui.buttonSheet.setOnClickListener { exitFlow() }

        ui.buttonSheet.setScrollPaddingListener(ui.scrollView)

        tracker.confirmationPage()

        // Collection runs only while the screen is resumed. Because events are wrapped in Event, a
        // value that was already handled is ignored when it is delivered again.
        viewModel.navigationEvents.collectWhenResumed(this) {
            onEvent(it)
        }

        // Each emission rewrites both the title and the details.
        viewModel.walletFlow.collectWhenResumed(this) {
            showReference(it.referenceNumber)
            showDetails(
                reference = it.referenceNumber,
                productName = it.parkingLocation,
                entryDateTime = it.entryDateTime,
                exitDateTime = it.exitDateTime,
                showGoogleWallet = it.showGoogleWallet
            )
        }
    }

    /**
     * Pops this screen, then registers a booking with the bouncer setup. The book-button tracking
     * event fires on every exit path, including the back key.
     */
    private fun exitFlow() {
        tracker.bookButtonClicked()
        findNavController().popBackStack()
        bouncerHandler.registerBookingEvent()
    }

    private fun onEvent(event: Event<BookingConfirmationEvent>?) {
        // A null event or one that was already handled returns without doing anything.
        when (val action = event?.getContentIfNotHandled() ?: return) {
            is BookingConfirmationEvent.OpenUrl -> {
                // startActivity throws ActivityNotFoundException if no app can handle this URL.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
                startActivity(intent)
            }
        }
    }

    private fun showReference(reference: String) {
        ui.confirmationTitle.text = SpannableStringBuilder(getString(R.string.confirmation_title, reference)).bold(reference)
    }

    private fun showDetails(reference: String, productName: ParkingLocation, entryDateTime: String, exitDateTime: String, showGoogleWallet: Boolean) {
        ui.detailsView.apply {
            // The QR code encodes the booking reference. Clicking the wallet button asks the view
            // model to open its URL, which comes back as an OpenUrl event.
            qrCode = qrCodeFormatter.render(reference)
            this.productName = ui.root.context.resolveMessage(productName)
            entryDate = entryDateTime
            exitDate = exitDateTime
            setGoogleWalletButton(showGoogleWallet) {
                viewModel.openUrl()
            }
        }
    }
}
