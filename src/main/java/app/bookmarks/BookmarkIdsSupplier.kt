/*
 * Callable source that emits the current set of bookmark ids as a Flowable.
 */
package app.bookmarks

import io.reactivex.Flowable

interface BookmarkIdsSupplier {

    operator fun invoke(): Flowable<Set<String>>
}
