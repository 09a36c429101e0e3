/*
 * Works like the Flowable cache but is built on a BehaviorSubject and exposes an Observable.
 * publish and clear serialize their emissions by locking on the stream object.
 */
package state.cache

import cachestate.CacheState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import registry.Clearable
import registry.ValueRegistry

/** clear() publishes the Empty state, which is filtered out of the stream.
 */
class SubjectCache<T>(registry: ValueRegistry) : Clearable {
    private val subject : BehaviorSubject<CacheState<T>> = BehaviorSubject.create()
    /**
     * The latest state is replayed to late subscribers. After clear, the replayed Empty is
     * filtered out, so they wait for the next publish.
     */
    private val cache : Observable<T> = subject.filter { it !is CacheState.Empty }.map { (it as CacheState.Value).value }

    val value: T? get() = subject.value?.data
    fun getStream(): Observable<T> = cache
    override fun clear() {
        synchronized(cache) { subject.onNext(CacheState.Empty) }
    }
    fun publish(data : T?){
        synchronized(cache) { subject.onNext((CacheState.of(data))) }
    }
    /**
     * This runs after both fields are initialized, because initializers run in declaration order,
     * so the registry receives a fully built cache.
     */
    init {
        registry.register(this)
    }
    companion object
}
