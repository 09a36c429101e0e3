/*
 * Ties MarkdownParser to the registered DisplayItems. Builder collects one item per block class
 * and an inline converter, build() copies them into a new instance, and parseMarkdown renders the
 * blocks in source order.
 */
package com.jalsanix.markymark

/**
 * Parses markdown into blocks and turns each block into a displayable item (T) with the display
 * item registered for its type. Blocks of a type with no display item are left out.
 */
class MarkyMark<T> private constructor(
    private val parser: MarkdownParser,
    private val displayItems: Map<Class<*>, DisplayItem<T, Any, Any?>>,
    private val inlineConverter: InlineConverter<Any?>,
) {

    /**
     * Lookup is by exact runtime class, so a subclass of a registered type finds no item.
     */
    fun parseMarkdown(markdown: String): List<T> =
        parser.parse(markdown).mapNotNull { block ->
            displayItems[block.javaClass]?.create(block, inlineConverter)
        }

    class Builder<T, S> {
        private val displayItems = mutableMapOf<Class<*>, DisplayItem<T, Any, Any?>>()
        private var inlineConverter: InlineConverter<S>? = null

        @Suppress("UNCHECKED_CAST")
        fun <U : Any> addDisplayItem(type: Class<U>, displayItem: DisplayItem<T, U, S>) = apply {
            // A later item for the same class replaces the earlier one.
            displayItems[type] = displayItem as DisplayItem<T, Any, Any?>
        }

        fun setInlineConverter(converter: InlineConverter<S>) = apply { inlineConverter = converter }

        /**
         * requireNotNull throws IllegalArgumentException if setInlineConverter was never called.
         */
        @Suppress("UNCHECKED_CAST")
        fun build(): MarkyMark<T> = MarkyMark(
            MarkdownParser(),
            displayItems.toMap(),
            requireNotNull(inlineConverter) { "MarkyMark needs an inline converter" } as InlineConverter<Any?>,
        )
    }
}
