package app.booking.data

import Lf.a_2
import Lf.k_2
import app.booking.flow.BookingReference
import app.booking.reference.BookingReferenceType
import app.reference.ReferenceSource

internal class ReferenceRepository(private val doa: ReferenceDao) : ReferenceSource {

    /**
     * Each BookingReference is wrapped in a BookingReferenceType and all are saved in one call; an
     * empty vararg still calls save, with an empty list.
     */
    override fun addReferences(vararg references: BookingReference): a_2 {
        val referenceTypes = mutableListOf<BookingReferenceType>()
        references.forEach { referenceTypes.add(BookingReferenceType(it)) }
        return doa.save(referenceTypes)
    }

    override fun addReferenceList(references: List<String>): a_2 {
        return doa.deleteByIds(references)
    }

    override fun getAll(): k_2<List<BookingReference>> {
        val all = doa.observeAll()
        // Each stored BookingReferenceType is turned back with toReference, element by element,
        // through l.
        return all.l { it.map { referenceType -> referenceType.toReference() } }
    }
}
