/*
 * Groups several validation errors into one runtime exception, with no message or cause.
 */
package com.jalsanix.dap.core.domain.validation.exception

class CompositeValidationException(vararg val errors: Throwable) : RuntimeException()
