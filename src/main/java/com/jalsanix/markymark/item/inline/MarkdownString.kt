/*
 * Sealed base type; subclasses supply content plus a children-enabled flag.
 */
package com.jalsanix.markymark.item.inline

public sealed class MarkdownString {
    public abstract val content: String
    public abstract val isChildrenEnabled: Boolean
}
