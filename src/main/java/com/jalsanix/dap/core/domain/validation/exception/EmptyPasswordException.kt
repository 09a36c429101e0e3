/*
 * Raised for an empty password; carries no message or cause.
 */
package com.jalsanix.dap.core.domain.validation.exception

class EmptyPasswordException : RuntimeException()
