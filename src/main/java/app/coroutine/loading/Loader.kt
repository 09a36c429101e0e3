/*
 * The out variance lets a Loader of a subtype stand where a Loader of its supertype is expected.
 */
package app.coroutine.loading

/**
 * A check that yields a value, or null when it has nothing to give. Bouncer scenarios hold these
 * as their rules and perform the first action one of them yields.
 */
interface Loader<out T> {
    suspend fun load(): T?
}
