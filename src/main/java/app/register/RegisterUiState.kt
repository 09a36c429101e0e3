package app.register

/**
 * Current registration input plus whether it currently passes validation.
 */
interface RegisterUiState {

    val form: RegisterForm

    fun isFormValid(): Boolean
}
