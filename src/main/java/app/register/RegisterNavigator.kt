/*
 * Navigation targets for registration: the step after registering and opening a page by id.
 */
package app.register

interface RegisterNavigator {

    fun onRegistered(email: String, isBookingFlow: Boolean)

    fun openPage(pageId: String)
}
