/*
 * Holds the credit-card page's loading state and sends a one-off event to open the payment page.
 * The URL carries canSave, taken from the login check, plus a fixed callback URL. Loading updates
 * and observers share one MutableStateFlow.
 */
package app.norvizo

import androidx.lifecycle.ViewModel
import app.booking.AddCreditCardUIModel
import app.booking.BookingEvent
import events.EventChannel
import app.user.domain.IsLoggedInUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NorviZoViewModel(
    isLoggedIn: IsLoggedInUseCase,
    paymentPageUrl: String,
) : ViewModel() {

    private val initialState = lazy {
        MutableStateFlow(
            value = AddCreditCardUIModel(
                isLoading = false
            )
        )
    }

    // The payment page is requested the first time the state is observed
    private val state = lazy {
        // Both state and mutableState read this one MutableStateFlow, so updateLoading reaches observers
        // of stateFlow.
        val flow = initialState.value
        // This body runs on first access, after construction, so eventChannel, declared below, is
        // already initialized.
        eventChannel.send(
            BookingEvent.OpenUrl(
                url = "$paymentPageUrl?canSave=${isLoggedIn.isLoggedIn()}&callbackUrl=cltapp://transientToken",
            )
        )
        flow.asStateFlow()
    }

    val stateFlow: StateFlow<AddCreditCardUIModel> get() = state.value
    private val mutableState: MutableStateFlow<AddCreditCardUIModel>
        get() = initialState.value
    private val eventChannel = EventChannel<BookingEvent>()
    val events = eventChannel.asFlow()

    fun updateLoading(isLoading: Boolean) {
        // This touches only initialState, so calling it before stateFlow is read sends no OpenUrl
        // event.
        mutableState.update { it.copy(isLoading = isLoading) }
    }

    companion object
}
