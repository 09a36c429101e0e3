package app.booking.data

import io.reactivex.Completable
import io.reactivex.Single
import app.booking.reference.BookingReferenceEntity

/**
 * Storage for BookingReferenceEntity rows; observeAll returns the stored references in a Single.
 */
interface ReferenceDao {
    fun save(references: List<BookingReferenceEntity>): Completable

    fun deleteByIds(references: List<String>): Completable

    fun observeAll(): Single<List<BookingReferenceEntity>>
}
