/*
 * Extensions on Completable, Observable, Single and Maybe that move downstream emissions onto the
 * Android main thread. They do not change where the source itself runs; subscribeOn still controls
 * that.
 */
package app.ui.helpers

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Each helper below switches downstream emissions onto the Android main thread's scheduler.
 */
fun Completable.observeOnMainCompletable(): Completable {
    return observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.observeOnMainObservable(): Observable<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.observeOnMainSingle(): Single<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

fun <T> Maybe<T>.observeOnMainMaybe(): Maybe<T> {
    return observeOn(AndroidSchedulers.mainThread())
}
