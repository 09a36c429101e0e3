package blocks

/**
 * A fenced (```) code block; its lines are kept as written.
 */
data class CodeBlock(val content: String)
