package app.booking.data

import Lf.a_2
import Lf.k_2
import app.booking.reference.BookingReferenceType

/**
 * Storage for BookingReferenceType rows; observeAll returns the stored references wrapped in k_2.
 */
interface ReferenceDao {
    fun save(references: List<BookingReferenceType>): a_2

    fun deleteByIds(references: List<String>): a_2

    fun observeAll(): k_2<List<BookingReferenceType>>
}
