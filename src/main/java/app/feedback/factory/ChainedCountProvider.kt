/*
 * Wraps a Provider in a Loader, so each suspend load returns whatever the provider's get yields.
 */
package app.feedback.factory

import javax.inject.Provider

import app.coroutine.loading.Loader

class ChainedCountProvider(private val actionProvider: Provider<VersionedCountHolder>)
    : Loader<VersionedCountHolder> {

    override suspend fun load(): VersionedCountHolder {
        return actionProvider.get()
    }
}
