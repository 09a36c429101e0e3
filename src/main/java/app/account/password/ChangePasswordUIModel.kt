package app.account.password

import com.selnolin.dalrator.account.password.ChangePasswordForm

/**
 * Wrapper model for the change password form to handle
 * view state.
 */
data class ChangePasswordUIModel(
    val isLoading: Boolean = false,
    val form: ChangePasswordForm
)
