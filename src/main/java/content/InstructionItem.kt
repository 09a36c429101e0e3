/*
 * Holds an optional title and body for one instruction entry.
 */
package content

data class InstructionItem(
    val title: String?,
    val body: String?
)
