package app.feedback.factory

import app.coroutine.loading.Loader

class ChainedCountProvider(private val actionProvider: ng.a_2<VersionedCountHolder>)
    : Loader<VersionedCountHolder> {

    /**
     * Each load asks the provider again; no instance is cached here.
     */
    override suspend fun load(): VersionedCountHolder {
        return actionProvider.get()
    }
}
