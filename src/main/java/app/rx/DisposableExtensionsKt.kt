package app.rx

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable

/**
 * Returns whatever SerialDisposable.set gives for this Disposable.
 */
internal infix fun Disposable.setTo(serialDisposable: SerialDisposable): Boolean {
    return serialDisposable.set(this)
}
