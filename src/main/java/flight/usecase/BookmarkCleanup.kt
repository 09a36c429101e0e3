/*
 * Contract for a cleanup step that runs as a Completable.
 */
package flight.usecase

import io.reactivex.Completable

interface BookmarkCleanup {
  operator fun invoke(): Completable
}
