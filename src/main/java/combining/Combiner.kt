package combining

import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

/**
 * Pairs the latest values of two streams, once both have emitted.
 */
object Combiner {
    fun <A : Any, B : Any> combine(first: Flowable<A>, second: Flowable<B>): Flowable<Pair<A, B>> =
        Flowables.combineLatest(first, second)
}
