package blocks

/**
 * A thematic break: a line of three or more -, * or _.
 */
object HorizontalRule
