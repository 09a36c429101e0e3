package pool

/**
 * Synchronized pool of objects.
 *
 * @param <T> The pooled type.
 */
class SynchronizedPool<T: Any>(maxPoolSize: Int): SimplePool<T>(maxPoolSize) {
    /**
     * Both operations take one lock, so the duplicate check and the insert in release happen as
     * one step.
     */
    private val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
