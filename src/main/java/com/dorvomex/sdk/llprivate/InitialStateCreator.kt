/*
 * Supplies a fresh LLState; the default implementation builds a new default LLState on each call.
 */
package com.dorvomex.sdk.llprivate

/**
 * Makes the state a map starts from each time a venue is shown.
 */
internal interface InitialStateCreator {
    fun createInitialState(): LLState
}

internal class InitialStateCreatorImpl : InitialStateCreator {
    override fun createInitialState(): LLState = LLState()
}
