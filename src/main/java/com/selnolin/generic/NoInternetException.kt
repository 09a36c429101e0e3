/*
 * A single shared exception object; every throw reuses it and its one stack trace.
 */
package com.selnolin.generic

object NoInternetException : Exception("User has no internet connection")
