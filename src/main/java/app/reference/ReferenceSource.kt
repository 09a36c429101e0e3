/*
 * Store of booking references: add typed references or raw strings, each completing as a
 * Completable, and read all of them back.
 */
package app.reference

import io.reactivex.Completable
import io.reactivex.Single
import app.booking.flow.BookingReference

interface ReferenceSource {
    fun addReferences(vararg references: BookingReference): Completable
    fun addReferenceList(references: List<String>): Completable
    fun getAll(): Single<List<BookingReference>>
}
