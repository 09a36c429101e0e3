/*
 * Exposes the repository's login state stream both as an Rx Observable and as a coroutine Flow.
 */
package app.user.domain

import account.LoginState
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class UserStateObserver(private val repository: UserRepository) {

    /**
     * Same repository stream as userStateFlowable, converted by asFlow().
     */
    fun observeUserState(): Flow<LoginState> = userStateFlowable().asFlow()

    /**
     * Each call returns whatever userStateStream gives; no caching or sharing is added here.
     */
    fun userStateFlowable(): Observable<LoginState> = repository.userStateStream()

}
