/*
 * Collects Clearable instances in a private list that is guarded by its own lock.
 */
package registry

/**
 * Keeps every cache of session values that registers itself, in registration order.
 */
class ValueRegistry {
    private val clearables = mutableListOf<Clearable>()

    fun register(clearable: Clearable) {
        // Locks on the list itself, so registrations from different threads are applied one at a
        // time.
        synchronized(clearables) { clearables += clearable }
    }
}
