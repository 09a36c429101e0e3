package com.selnolin.dalrator.parking.booking.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.parking.booking.model.Booking
import com.jalsanix.presentation.date.DateFormatter
import com.jalsanix.utility.utils.android.extensions.launchCatching
import app.confirmation.BookingConfirmationUIModel
import events.EventFlow
import events.EventChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import booking.ui.BookingTextProvider
import timber.log.Timber
import app.state.WalletRepository

/**
 * View model for booking confirmation.
 */
class BookingConfirmationViewModel(
    private val booking: Booking,
    dateFormatter: DateFormatter,
    parkingGenericTextProvider: BookingTextProvider,
    private val walletRepository: WalletRepository,
) : ViewModel() {

    private val navigationChannel = EventChannel<BookingConfirmationEvent>()
    val navigationEvents: EventFlow<BookingConfirmationEvent> = navigationChannel.asFlow()

    /**
     * Reading this first forces walletStateFlow, which builds the initial model and starts the
     * wallet check.
     */
    val walletFlow: StateFlow<BookingConfirmationUIModel> by lazy {
        createWalletFlow(this)
    }
    /**
     * Built lazily so the booking fields are formatted once, on first access.
     */
    private val walletStateFlow: MutableStateFlow<BookingConfirmationUIModel> by lazy {
        createWalletState(this, parkingGenericTextProvider, dateFormatter)
    }

    /**
     * Load the wallet state so we can know if adding to the wallet button
     * should be displayed. The minimum requirements are that the booking
     * has a wallet url and that the wallet is available.
     */
    private fun loadWalletState() {
        // Failures from the wallet check are logged and leave showGoogleWallet at false.
        viewModelScope.launchCatching(Timber.Forest::e) {
            // The suspending availability check runs inside update; a concurrent change to the
            // state would rerun it.
            walletStateFlow.update { state ->
                val isWalletAvailable = walletRepository.isWalletAvailable()
                val walletUrl = booking.googleWalletUrl
                // The wallet button shows only with a non-blank wallet URL and an available wallet.
                state.copy(showGoogleWallet = !walletUrl.isNullOrBlank() && isWalletAvailable)
            }
        }
    }

    /**
     * Open url.
     *
     */
    fun openUrl() {
        // Nothing is sent when the booking has no wallet URL.
        booking.googleWalletUrl?.let {
            navigationChannel.send(BookingConfirmationEvent.OpenUrl(it))
        }
    }

    private companion object {
        private fun createWalletState(
            model: BookingConfirmationViewModel,
            parkingGenericTextProvider: BookingTextProvider,
            dateFormatter: DateFormatter,
        ): MutableStateFlow<BookingConfirmationUIModel> {
            val timePattern = CLTDatePattern.DATETIME_FULL
            return MutableStateFlow(
                BookingConfirmationUIModel(
                    referenceNumber = model.booking.reference,
                    parkingLocation = parkingGenericTextProvider.describeProduct(
                        model.booking.productName,
                        model.booking.daysInTotal
                    ),
                    entryDateTime = dateFormatter.formatTemporal(model.booking.entryDateTime, timePattern),
                    exitDateTime = dateFormatter.formatTemporal(model.booking.exitDateTime, timePattern),
                    showGoogleWallet = false,
                )
            )
        }

        private fun createWalletFlow(model: BookingConfirmationViewModel): StateFlow<BookingConfirmationUIModel> {
            val walletStateFlow = model.walletStateFlow
            // Started once walletStateFlow is set: the coroutine may run at once and read it.
            model.loadWalletState()
            return walletStateFlow.asStateFlow()
        }
    }
}
