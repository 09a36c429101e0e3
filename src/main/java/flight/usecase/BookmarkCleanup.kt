package flight.usecase

import reactive.Completable

/**
 * Called as cleanup() through the invoke operator.
 */
interface BookmarkCleanup {
  operator fun invoke(): Completable
}
