package app.booking.data

import io.reactivex.Completable
import io.reactivex.Single
import app.booking.flow.BookingReference
import app.booking.reference.BookingReferenceEntity
import app.reference.ReferenceSource

internal class ReferenceRepository(private val doa: ReferenceDao) : ReferenceSource {

    /**
     * Each BookingReference is wrapped in a BookingReferenceEntity and all are saved in one call; an
     * empty vararg still calls save, with an empty list.
     */
    override fun addReferences(vararg references: BookingReference): Completable {
        val referenceTypes = mutableListOf<BookingReferenceEntity>()
        references.forEach { referenceTypes.add(BookingReferenceEntity(it)) }
        return doa.save(referenceTypes)
    }

    override fun addReferenceList(references: List<String>): Completable {
        return doa.deleteByIds(references)
    }

    override fun getAll(): Single<List<BookingReference>> {
        val all = doa.observeAll()
        // Each stored BookingReferenceEntity is turned back with toReference, element by element.
        return all.map { it.map { referenceType -> referenceType.toReference() } }
    }
}
