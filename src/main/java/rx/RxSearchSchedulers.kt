/*
 * Flowable and Completable versions of the same subscribeOn step on the io scheduler.
 */
package rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * Searches run on the io scheduler; results are moved to the main thread by the caller.
 */
fun <T> Flowable<T>.applySchedulers(): Flowable<T> = subscribeOn(Schedulers.io())

fun Completable.applySchedulers(): Completable = subscribeOn(Schedulers.io())
