/*
 * Supplies bookmark ids by passing each call straight to the repository's getBookmarkIds.
 */
package app.bookmarks

import bookmark.BookingRepository

class BookmarkIdsSupplierImpl(
    private val repository: BookingRepository
) : BookmarkIdsSupplier {

    override operator fun invoke() = repository.getBookmarkIds()
}
