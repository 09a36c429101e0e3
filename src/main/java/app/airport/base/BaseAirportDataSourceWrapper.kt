/*
 * Exposes a BaseAirportDataSource only through its TextStateSource methods, forwarding each call
 * unchanged, so callers cannot reach observeBaseAirportOrError.
 */
package app.airport.base

import app.airport.data.TextStateSource
import io.reactivex.Flowable
import io.reactivex.Maybe

class BaseAirportDataSourceWrapper(
    private val dataSource: BaseAirportDataSource
) : TextStateSource {

    override fun getTextState(): Flowable<String> {
        return dataSource.getTextState()
    }

    override fun getTextEvents(): Maybe<String> {
        return dataSource.getTextEvents()
    }
}
