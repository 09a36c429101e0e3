package app.parking.data

import app.content.section.GenericContentPage
import io.reactivex.Completable
import io.reactivex.Flowable

interface BookingSource {

    fun observeState(): Completable
    /**
     * Looks up a single id; the result arrives as a Flowable that emits the page again whenever it changes.
     */
    fun observeById(id: String): Flowable<GenericContentPage>
}
