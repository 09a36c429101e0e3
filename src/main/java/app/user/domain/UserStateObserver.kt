package app.user.domain

import J8.UserState
import kotlinx.coroutines.rx2.a

class UserStateObserver(private val repository: UserRepository) {

    /**
     * Same repository stream as userStateFlowable, converted by a().
     */
    fun observeUserState(): Vh.a_2<UserState> = userStateFlowable().a()

    fun userStateFlowable(): Lf.p_2<UserState> = repository.userStateStream()

}
