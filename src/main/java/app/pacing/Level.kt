/*
 * Defines fixed levels 1 to 3. Only the companion can create them, and the aliases share the same
 * values.
 */
package app.pacing

@JvmInline
value class Level private constructor(
    private val value: Int,
) {
    companion object {
        val First = Level(1)
        val Second = Level(2)
        val Primary = First
        val Secondary = Second
        val Third = Level(3)
        val PrimaryAlias = Primary
    }
}
