/*
 * A get before any put emits nothing until the first value arrives; later subscribers receive only
 * the latest value.
 */
package cache

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

/**
 * Keeps the last value put in memory; get() replays it and every later one.
 */
class AirlinesAirportCache<T : Any> {

    private val processor = BehaviorProcessor.create<T>()

    fun get(): Flowable<T> = processor

    /**
     * Null before the first put.
     */
    fun getCurrentValue(): T? = processor.value

    fun put(value: T) = processor.onNext(value)
}
