package app.bookmarks

import reactive.Call

interface CompletableSupplier {
    /**
     * The operator modifier lets callers write supplier() instead of supplier.invoke().
     */
    operator fun invoke(): Call
}
