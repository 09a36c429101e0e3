/*
 * Shorthands that subscribe Completable, Single and Observable on RxJava's io pool. Where the call
 * sits in a chain does not change the scheduler that subscription uses.
 */
package threading

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Each helper below subscribes upstream work on RxJava's IO scheduler.
 */
fun Completable.subscribeOnIo(): Completable = subscribeOn(Schedulers.io())

fun <T> Single<T>.subscribeOnIo(): Single<T> = subscribeOn(Schedulers.io())

fun <T> Observable<T>.subscribeOnIo(): Observable<T> = subscribeOn(Schedulers.io())

/**
 * Does the same as subscribeOnIo for Single, under another name.
 */
fun <T> Single<T>.subscribeOnIoSingle(): Single<T> = subscribeOn(Schedulers.io())
