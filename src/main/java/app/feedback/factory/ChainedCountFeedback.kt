/*
 * Wraps a Provider in a Loader, so each suspend load returns whatever the provider's get yields.
 */
package app.feedback.factory

import javax.inject.Provider

import app.coroutine.loading.Loader

class ChainedCountFeedback(private val actionProvider: Provider<IncrementCountHolder>)
    : Loader<IncrementCountHolder> {

    override suspend fun load(): IncrementCountHolder {
        return actionProvider.get()
    }
}
