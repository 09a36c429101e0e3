/*
 * Exception type with no message, for a rejected first name.
 */
package com.selnolin.user.exception

class InvalidFirstNameException : RuntimeException()
