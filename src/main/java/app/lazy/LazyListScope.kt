package app.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Both members have throwing default bodies, so an implementation must override each member its
 * callers use.
 */
interface LazyListScope {
    /**
     * Adds a single item to the scope.
     *
     * @param key the key of the item
     * @param contentType the type of the content of this item
     * @param content the content of the item
     */
    fun item(
        key: Any? = null,
        contentType: Any? = null,
        content: @Composable LazyItemScope.() -> Unit,
    ) {
        throw IllegalStateException("The method is not implemented")
    }

    /**
     * Adds a [count] of items.
     *
     * @param count the items count
     * @param key a factory of keys for the items
     * @param contentType a factory of the content types for the items
     * @param itemContent the content displayed by a single item
     */
    fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    ) {
        throw IllegalStateException("The method is not implemented")
    }
}
