/*
 * Refreshing only clears the repository's stored feedback state and reloads nothing.
 */
package feedback

class FeedbackRefresher(private val repository: FeedbackRepository) {
    suspend fun refresh() {
        repository.clearState()
    }
}
