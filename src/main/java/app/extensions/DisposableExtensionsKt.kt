/*
 * Adds a helper that disposes an RxJava Disposable only while it is not yet disposed.
 */
package app.extensions

import io.reactivex.disposables.Disposable

fun Disposable.disposeIfNotDisposed() {
    if (isDisposed.not()) {
        dispose()
    }
}
