/*
 * Keeps the latest published state in a BehaviorProcessor and exposes it two ways: as a snapshot
 * and as a Flowable. publish and clear both lock on the same object, so their emissions never
 * overlap. Construction registers the cache with the registry.
 */
package state.cache

import cachestate.CacheState
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import registry.Clearable
import registry.ValueRegistry

/** Cache backed by a [BehaviorProcessor]; the Empty state is filtered out of the stream.
 */
class BehaviorCache<T>(registry: ValueRegistry) : Clearable {
    private val processor: BehaviorProcessor<CacheState<T>> = BehaviorProcessor.create()
    /**
     * New subscribers get the replayed latest state. Right after clear, that state is Empty and is
     * dropped, so they see nothing until the next publish.
     */
    private val state: Flowable<T?> = processor.filter { it !is CacheState.Empty }.map { (it as CacheState.Value).value }

    init {
        registry.register(this)
    }

    fun getValue(): T? = processor.value?.data
    fun getStream(): Flowable<T?> = state
    override fun clear() {
        synchronized(state) { processor.onNext(CacheState.Empty) }
    }
    fun publish(data: T?) {
        synchronized(state) { processor.onNext((CacheState.of(data))) }
    }

    companion object
}
