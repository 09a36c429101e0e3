/*
 * Exposes a booking summary and a date-change event as LiveData. The first read of summary
 * subscribes to the ongoing-booking stream and maps each booking on the main thread into the
 * LiveData. onCleared disposes that subscription.
 */
package com.selnolin.dalrator.parking

import io.reactivex.disposables.Disposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import parking.booking.ObserveOngoingBookingUseCase
import app.parking.ChangeDates
import app.summary.BookingSummaryMapper
import com.selnolin.dalrator.parking.model.BookingSummaryUIModel
import errorhandling.reportOnError
import events.SingleLiveEvent
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.ui.helpers.observeOnMainObservable

class BookingSummaryViewModel(
    private val observeOngoingBooking: ObserveOngoingBookingUseCase,
    private val mapper: BookingSummaryMapper
) : ViewModel() {
    private val summaryLiveData = MutableLiveData<BookingSummaryUIModel>()

    /**
     * The getter goes through the lazy summaryState, so any read, including the one in
     * onChangeDates, starts the subscription.
     */
    val summary: LiveData<BookingSummaryUIModel>
        get() = summaryState

    private var bookingSubscription: Disposable? = null

    // Observing the booking starts on first access
    private val summaryState: LiveData<BookingSummaryUIModel> by lazy {
        startObservingBooking()
        summaryLiveData
    }

    private val eventLiveData = SingleLiveEvent<ChangeDates>()

    val events: LiveData<ChangeDates>
        get() = eventLiveData

    /**
     * Does nothing until a summary with a quote exists. For example, a quote with entry 10:00 and
     * exit 14:00 emits OpenChangeDates(10:00, 14:00).
     */
    fun onChangeDates() {
        when (val transform =
            summary.value?.model?.quote?.let {
                ChangeDates.OpenChangeDates(
                    entryDateTime = it.entryDateTime,
                    exitDateTime = it.exitDateTime
                )
            }) {
            null -> {}
            else -> eventLiveData.value = transform
        }
    }

    /**
     * setValue must run on the main thread, hence observeOnMainObservable before subscribing. An
     * error reaching subscribeBy is logged and ends the stream.
     */
    private fun startObservingBooking() {
        bookingSubscription = observeOngoingBooking
            .observeOngoingBooking()
            .map(mapper::toBookingSummary)
            .reportOnError()
            .observeOnMainObservable()
            .subscribeBy(onError = Timber.Forest::e, onNext = summaryLiveData::setValue)
    }

    /**
     * Null if summary was never read.
     */
    override fun onCleared() {
        bookingSubscription?.dispose()
        super.onCleared()
    }
}
