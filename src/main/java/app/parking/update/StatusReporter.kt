package app.parking.update

/**
 * Interface for showing status messages to the user.
 */
interface StatusReporter {
    /**
     * Shows the progress indicator.
     */
    fun show()

    /**
     * Hides the progress indicator.
     */
    fun hide()

    /**
     * Shows a status message to the user.
     *
     * @param message The message string to display to the user
     */
    fun showMessage(message: String)

    /**
     * Dismisses the status message.
     */
    fun dismiss()
}
