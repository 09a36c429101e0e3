/*
 * The per-block rendering contract: MarkyMark finds an item by block class and calls create once
 * for each matching block.
 */
package com.jalsanix.markymark;

/**
 * Turns one kind of markdown block (U) into a displayable item (T), using the inline converter
 * for the block's text.
 *
 * @param <T> what is displayed, e.g. a View
 * @param <U> the markdown block type it handles
 * @param <S> what the inline converter makes of a markdown string, e.g. a Spanned
 */
public interface DisplayItem<T, U, S> {
  T create(U markdownItem, InlineConverter<S> inlineConverter);
}
