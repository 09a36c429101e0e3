/*
 * Declares a callable that starts some work and reports completion through a Completable.
 */
package content.page

interface ContentSupplier {
    operator fun invoke(): io.reactivex.Completable
}
