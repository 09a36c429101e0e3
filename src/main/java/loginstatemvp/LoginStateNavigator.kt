package loginstatemvp

/**
 * Where the login-state component leads.
 */
interface LoginStateNavigator
