package com.selnolin.count.model

/**
 * Each type keeps its own count, reset separately per version.
 */
enum class VersionedCountType {
    /**
     * Number of bookmarked flights the user has since the app last/first updated.
     */
    FLIGHTS_BOOKMARKED,
    /**
     * Number of times the user has accessed the terminal map since the app last/first updated.
     */
    MAP_OPENED
}
