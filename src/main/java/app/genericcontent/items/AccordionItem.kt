/*
 * Holds one accordion entry as a title paired with its body text.
 */
package app.genericcontent.items

data class AccordionItem(
    val title: String,
    val body: String
)
