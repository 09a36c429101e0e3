package loginstatemvp

/**
 * Reports the login-state component to analytics.
 */
interface LoginStateTracker
