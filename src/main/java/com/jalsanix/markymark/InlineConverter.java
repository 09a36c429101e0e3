/*
 * MarkyMark hands one instance to every DisplayItem, so all blocks share it.
 */
package com.jalsanix.markymark;

import com.jalsanix.markymark.item.inline.MarkdownString;

/**
 * Converts the inline markdown of a block (emphasis, links) into a displayable form.
 */
public interface InlineConverter<S> {
  S convert(MarkdownString markdownString);
}
