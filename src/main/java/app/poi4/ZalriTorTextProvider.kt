/*
 * Eight argument-free getters, each returning a non-null String for one text of the entry, from
 * its title to its error, retry and empty labels.
 */
package app.poi4

/**
 * The texts of the Shop & Dine entry.
 */
interface ZalriTorTextProvider {
    fun getTitle(): String
    fun getSubtitle(): String
    fun getDescription(): String
    fun getButtonLabel(): String
    fun getCancelLabel(): String
    fun getErrorLabel(): String
    fun getRetryLabel(): String
    fun getEmptyLabel(): String
}
