package com.selnolin.dalrator.parking

import Pf.b_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import parking.booking.ObserveOngoingBookingUseCase
import bookingevents.BookingSummaryEvent
import bookingmapping.BookingSummaryMapper
import com.selnolin.dalrator.parking.model.BookingSummaryUIModel
import errorhandling.reportOnError
import events.SingleLiveEvent
import io.reactivex.rxkotlin.subscribeBy
import pj.a_2
import scheduling.observeOnMainSingle

/**
 * Exposes the ongoing parking booking as a UI model and emits single navigation events.
 */
class BookingSummaryViewModel(
    private val observeOngoingBooking: ObserveOngoingBookingUseCase,
    private val mapper: BookingSummaryMapper
) : ViewModel() {
    private val summaryLiveData = MutableLiveData<BookingSummaryUIModel>()

    /**
     * The first call starts the booking subscription through the lazy property.
     */
    fun getSummary(): LiveData<BookingSummaryUIModel> =
        summaryState

    private var bookingSubscription: b_2? = null

    // Observing the booking starts on first access
    private val summaryState: LiveData<BookingSummaryUIModel> by lazy {
        startObservingBooking()
        summaryLiveData
    }

    private val eventLiveData = SingleLiveEvent<BookingSummaryEvent>()

    fun getEvents(): LiveData<BookingSummaryEvent> =
        eventLiveData

    fun onDetailsClicked() {
        // An event is emitted only when the current summary has a quote. With no summary or no
        // quote, the click is ignored.
        when (val transform =
            getSummary().value?.model?.quote?.let {
                BookingSummaryEvent.ActionToBookingDetails(
                    startDateTime = it.parkingEntrance,
                    endDateTime = it.parkingEnd
                )
            }) {
            null -> {}
            else -> eventLiveData.value = transform
        }
    }

    private fun startObservingBooking() {
        // The handle is kept so the stream can be disposed in onCleared. Errors are reported and
        // then logged, and values are delivered on the main thread for setValue.
        bookingSubscription = observeOngoingBooking
            .observeOngoingBooking()
            .map(mapper::mapToUIModel)
            .reportOnError()
            .observeOnMainSingle()
            .subscribeBy(onError = a_2.a::c, onNext = summaryLiveData::setValue)
    }

    override fun onCleared() {
        // Disposing before clearing stops further setValue calls after the ViewModel is gone.
        bookingSubscription?.dispose()
        super.onCleared()
    }
}
