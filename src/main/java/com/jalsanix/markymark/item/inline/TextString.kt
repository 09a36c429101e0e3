/*
 * Plain-text MarkdownString variant; as a data class, equality compares content and flag.
 */
package com.jalsanix.markymark.item.inline

public data class TextString(
    override val content: String,
    override val isChildrenEnabled: Boolean
) : MarkdownString()
