/*
 * Immutable holder for a single Long, syncIntervalSeconds, with data-class equality and copy.
 */
package contentsync

data class ContentSyncConfig(val syncIntervalSeconds: Long)
