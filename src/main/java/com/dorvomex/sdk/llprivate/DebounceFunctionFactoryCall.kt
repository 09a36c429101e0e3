package com.dorvomex.sdk.llprivate

// Waits waitMs, then passes param to destinationFunction.
internal suspend fun kotlinx.coroutines.CoroutineScope.debounceFunctionFactoryCall(
    waitMs: Long,
    destinationFunction: (param: Any?) -> Unit,
    param: Any?
) {
    // Cancelling the scope during this delay skips the call, so only an uncancelled wait reaches
    // destinationFunction.
    kotlinx.coroutines.delay(waitMs)

    destinationFunction(param)
}
