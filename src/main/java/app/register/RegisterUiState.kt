package app.register

/**
 * Current registration input plus whether the registration is part of a parking booking.
 */
interface RegisterUiState {

    val form: RegisterForm

    fun isBookingFlow(): Boolean
}
