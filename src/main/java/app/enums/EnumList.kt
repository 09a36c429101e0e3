package app.enums

/**
 * A List of an Enum.
 */
public sealed interface EnumList<E : Enum<E>> : List<E>
