package state.cache

import cachestate.CacheState
import registry.Clearable
import registry.ValueRegistry

/** clear() publishes the Empty state, which is filtered out of the stream.
 */
class SubjectCache<T>(registry: ValueRegistry) : Clearable {
    private val subject : lg.a_2<CacheState<T>> = lg.a_2.M()
    private val cache : Lf.p_2<T> = subject.q { it !is CacheState.Empty }.y { (it as CacheState.Value).value }

    fun getValue(): T? = subject.O()?.data
    fun getStream(): Lf.p_2<T> = cache
    fun clear() {
        // Same lock as publish, so clear and publish calls are applied one at a time.
        synchronized(cache) { subject.d(CacheState.Empty) }
    }
    fun publish(data : T?){
        synchronized(cache) { subject.d((CacheState.of(data))) }
    }
    /**
     * Registers itself on construction so the registry can reach it.
     */
    init {
        registry.register(this)
    }
    companion object
}
