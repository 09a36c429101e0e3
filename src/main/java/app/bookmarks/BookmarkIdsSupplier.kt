package app.bookmarks

import reactive.Flow

interface BookmarkIdsSupplier {

    /**
     * Because this is a Set, each bookmark id appears at most once.
     */
    operator fun invoke(): Flow<Set<String>>
}
