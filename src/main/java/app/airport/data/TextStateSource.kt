/*
 * Exposes text as a Flowable stream and a Maybe event.
 */
package app.airport.data

import io.reactivex.Flowable
import io.reactivex.Maybe

interface TextStateSource {
    fun getTextState(): Flowable<String>
    fun getTextEvents(): Maybe<String>
}
