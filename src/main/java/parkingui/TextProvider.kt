/*
 * Mappers depend on this interface; ResourceTextProvider supplies the resource-backed texts.
 */
package parkingui

/**
 * Texts of the parking search and its product list.
 */
interface TextProvider {
    fun dateRange(start: String, end: String): String

    fun invalidEntryTimeMessage(): String

    fun invalidExitDateTimeMessage(): String

    fun spotsRemaining(count: Int): String
}
