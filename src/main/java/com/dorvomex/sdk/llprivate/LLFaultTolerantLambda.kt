/*
 * Runs the given lambda once, right at construction, logging any throwable instead of letting it
 * escape.
 */
package com.dorvomex.sdk.llprivate

internal class LLFaultTolerantLambda(llFaultTolerantLambda: () -> Unit) {
    init {
        try {
            llFaultTolerantLambda()
        } catch (t: Throwable) {
            llLogFailure(t)
        }
    }
}
