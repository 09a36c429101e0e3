package errorhandling

import io.reactivex.Observable
import logging.ErrorReporter

/** Reports an error passing through, then passes it on unchanged. */
fun <T> Observable<T>.reportOnError(): Observable<T> = doOnError { ErrorReporter.report(it) }
