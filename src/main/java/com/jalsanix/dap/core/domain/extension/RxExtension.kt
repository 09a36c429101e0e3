/*
 * Extensions for RxJava Maybe and Single streams that fold an empty Maybe into Optional.None or an
 * empty list, and pair each emitted value with the result of a second lookup. They also park a
 * subscription in a SerialDisposable.
 */
package com.jalsanix.dap.core.domain.extension

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import optional.Optional

/**
 * An empty source yields one Optional.None rather than completing with no value.
 */
fun <T : Any> Maybe<T>.toOptionalSingle(): Single<Optional<T>> =
    map<Optional<T>> { value -> Optional.Some(value) }
        .toSingle(Optional.None)

/**
 * Emits the list only when it is not empty, otherwise completes empty.
 */
fun <T> Single<List<T>>.singleListToFlowable(): Maybe<List<T>> =
    flatMapMaybe { list -> if (list.isNotEmpty()) Maybe.just(list) else Maybe.empty() }

fun <T> Maybe<List<T>>.defaultToEmptyList(): Maybe<List<T>> =
    defaultIfEmpty(emptyList())

/**
 * The other Maybe is subscribed only after this one emits, and the result is empty if either is
 * empty.
 */
fun <A : Any, B : Any> Maybe<A>.pairWithFlowable(other: Maybe<B>): Maybe<Pair<A, B>> =
    flatMapPair { other }

fun <A : Any, B : Any> Maybe<A>.flatMapPair(other: (A) -> Maybe<B>): Maybe<Pair<A, B>> =
    flatMap { value1 ->
        other(value1).map { value2 -> value1 to value2 }
    }

/**
 * Same pairing for Single, where an error in either stream ends the chain.
 */
fun <A : Any, B : Any> Single<A>.pairWithSingle(other: (A) -> Single<B>): Single<Pair<A, B>> =
    flatMap { value1 ->
        other(value1).map { value2 -> value1 to value2 }
    }

/**
 * Stores this subscription in [serialDisposable], replacing any open subscription
 */
fun Disposable.replaceDisposable(serialDisposable: SerialDisposable) = serialDisposable.set(this)
