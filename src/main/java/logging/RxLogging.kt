package logging

import io.reactivex.Completable

/** Reports an error passing through, then passes it on unchanged. */
fun Completable.logErrors(): Completable = doOnError { ErrorReporter.report(it) }
