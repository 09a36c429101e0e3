package app.parking.data

import app.content.section.GenericContentPage
import kotlinx.coroutines.flow.Flow

interface BookingSource {

    fun observeState(): Call
    /**
     * Looks up a single id; the result arrives as a Flow, so callers must collect it.
     */
    fun observeById(id: String): Flow<GenericContentPage>
}
