/*
 * Writes go to the store first, and then the full set is re-read into a processor that
 * getBookmarkIds hands out. isBookmarked asks the store directly.
 */
package bookmark

import bookmarks.storage.BookmarkStore
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor

/**
 * The user's bookmarked flight ids, kept in the bookmark store; getBookmarkIds emits the current
 * set and again after every change made through this repository.
 */
class BookingRepository(private val store: BookmarkStore) {

    /**
     * Lazy, so the store is first read when the processor is first used.
     */
    private val bookmarkIds: BehaviorProcessor<Set<String>> by lazy {
        BehaviorProcessor.createDefault(store.getBookmarks())
    }

    fun getBookmarkIds(): Flowable<Set<String>> = bookmarkIds

    fun isBookmarked(id: String): Single<Boolean> = Single.fromCallable { store.isBookmarked(id) }

    fun addBookmark(id: String): Completable = Completable.fromAction {
        store.addBookmark(id)
        // Changes made to the store by other code are not emitted until the next change made
        // through here.
        bookmarkIds.onNext(store.getBookmarks())
    }

    fun removeBookmark(id: String): Completable = Completable.fromAction {
        store.removeBookmark(id)
        bookmarkIds.onNext(store.getBookmarks())
    }
}
