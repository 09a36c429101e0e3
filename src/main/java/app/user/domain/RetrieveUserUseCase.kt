/*
 * Returns the user from UserRepository.retrieveUser, relying on its default so force is false.
 */
package app.user.domain

import com.selnolin.user.model.User

class RetrieveUserUseCase(private val repository: UserRepository) {
    suspend fun execute(): User = repository.retrieveUser()
}
