/*
 * Callable supplier whose single member returns a Completable for the caller to subscribe to.
 */
package app.bookmarks

import io.reactivex.Completable

interface CompletableSupplier {
    operator fun invoke(): Completable
}
