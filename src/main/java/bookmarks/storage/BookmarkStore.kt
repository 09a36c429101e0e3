/*
 * Contract for adding, checking, removing and listing bookmarked string IDs.
 */
package bookmarks.storage

interface BookmarkStore {
    fun addBookmark(id: String)
    fun isBookmarked(id: String): Boolean
    fun removeBookmark(id: String)
    fun getBookmarks(): Set<String>
}
