/*
 * Persists bookmark IDs as one string set in the private "bookmarks" SharedPreferences file, which
 * is opened lazily on first use. Every operation goes through bookmarkIds, which reads the stored
 * set, or an empty set if none has been saved.
 */
package bookmarks.storage

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsBookmarkStore(private val context: Context) : BookmarkStore {
    private val preferences by lazy { createPreferences(context) }

    /**
     * Add and remove build a new set and write it back whole with apply. Adding an ID that is
     * already present, or removing one that is absent, leaves the contents unchanged.
     */
    private var bookmarkIds: Set<String>
        get() = preferences.getStringSet(KEY_BOOKMARK_IDS, null) ?: setOf()
        set(value) {
            preferences
                .edit()
                .putStringSet(KEY_BOOKMARK_IDS, value)
                .apply()
        }

    override fun addBookmark(id: String) {
        bookmarkIds = bookmarkIds + id
    }

    override fun isBookmarked(id: String): Boolean {
        return id in bookmarkIds
    }

    override fun removeBookmark(id: String) {
        bookmarkIds = bookmarkIds - id
    }

    override fun getBookmarks(): Set<String> {
        return bookmarkIds
    }

    companion object Factory {
        private const val KEY_BOOKMARK_IDS = "flight_bookmarks"

        private fun createPreferences(context: Context): SharedPreferences {
            return context
                .getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
        }
    }
}
