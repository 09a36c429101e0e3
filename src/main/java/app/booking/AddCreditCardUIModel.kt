/*
 * State for the add-credit-card screen, holding only whether loading is in progress.
 */
package app.booking

data class AddCreditCardUIModel(val isLoading: Boolean)
