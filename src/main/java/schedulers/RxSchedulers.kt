/*
 * Scheduler shorthands for RxJava 2 types. subscribeOnIO runs upstream work on the io pool, and
 * observeOnMain delivers results on Android's main thread. The place of subscribeOn in a chain
 * does not change where subscription happens. observeOn affects only the operators after it, so
 * observeOnMain belongs just before subscribing.
 */
package schedulers

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.subscribeOnIO(): Observable<T> = subscribeOn(Schedulers.io())

fun <T> Flowable<T>.subscribeOnIO(): Flowable<T> = subscribeOn(Schedulers.io())

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * Completable, Single and Maybe are named in full because only Flowable and Observable are
 * imported.
 */
fun io.reactivex.Completable.subscribeOnIO(): io.reactivex.Completable = subscribeOn(Schedulers.io())

fun <T> io.reactivex.Single<T>.subscribeOnIO(): io.reactivex.Single<T> = subscribeOn(Schedulers.io())

fun <T> io.reactivex.Maybe<T>.subscribeOnIO(): io.reactivex.Maybe<T> = subscribeOn(Schedulers.io())

fun io.reactivex.Completable.observeOnMain(): io.reactivex.Completable = observeOn(AndroidSchedulers.mainThread())

fun <T> io.reactivex.Single<T>.observeOnMain(): io.reactivex.Single<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> io.reactivex.Maybe<T>.observeOnMain(): io.reactivex.Maybe<T> = observeOn(AndroidSchedulers.mainThread())
