/*
 * The suppression lets this file use the stdlib's internal PlatformThreadLocalRandom. Both
 * overrides hand the work straight to JDK classes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package util.exception.impl

import kotlin.random.Random
import kotlin.random.jdk8.PlatformThreadLocalRandom
import util.exception.ExceptionSuppressor

/**
 * The ExceptionSuppressor for runtimes with Java 8 APIs: Throwable.addSuppressed is called
 * directly and random numbers come from ThreadLocalRandom.
 */
internal class ExceptionSuppressorImpl : ExceptionSuppressor() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

    /**
     * Returns a new instance on every call.
     */
    override fun createRandom(): Random = PlatformThreadLocalRandom()
}
