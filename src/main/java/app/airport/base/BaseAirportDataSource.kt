/*
 * Adds to TextStateSource a one-shot read of the base airport as a Single.
 */
package app.airport.base

import app.airport.data.TextStateSource
import io.reactivex.Single

interface BaseAirportDataSource : TextStateSource {
    fun observeBaseAirportOrError(): Single<String>
}
