/*
 * Supplies the labels of "none" rows for categories and for extras.
 */
package extralist

interface NoneTextProvider {
    fun categoryNoneText(): String
    fun extraNoneText(): String
}
