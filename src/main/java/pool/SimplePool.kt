/*
 * Keeps released instances in a fixed-size array used as a stack: release pushes onto the top, and
 * acquire pops the most recently released one.
 */
package pool

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param <T> The pooled type.
 */
open class SimplePool<T: Any>(maxPoolSize: Int): Pool<T> {
    /**
     * Slots below size hold pooled instances; the slots from size upward are null.
     */
    private val pool: Array<Any?>
    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls<Any>(maxPoolSize)
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance = pool[lastPooledIndex] as T
            // Nulling the slot removes the pool's own reference to the instance it hands out.
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Checks by identity, so an equal but distinct object is still accepted.
        if (containsInstance(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    private fun containsInstance(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }
}
