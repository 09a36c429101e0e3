/*
 * Reflectively records exception as suppressed on cause, doing nothing when Throwable has no
 * addSuppressed method, and also hands out Random instances. The method lookup sits in a private
 * object, so it runs once, on first use.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package util.exception

import java.lang.reflect.Method
import kotlin.random.Random
import kotlin.random.FallbackThreadLocalRandom

/**
 * Calls java.lang.Throwable#addSuppressed(java.lang.Throwable) through reflection when that method is available.
 */
@Suppress("RedundantModalityModifier")
open class ExceptionSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random = FallbackThreadLocalRandom()

    @Suppress("NestedClass")
    private object SuppressedMethods {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            // Checking the last parameter type selects the addSuppressed overload that takes a
            // Throwable argument.
            it.name == "addSuppressed" && it.parameterTypes.last() == Throwable::class.java
        }

        @Suppress("UnusedPrivateMember")
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
