package app.feedback.factory

import app.coroutine.loading.Loader

class ChainedCountFeedback(private val actionProvider: ng.a_2<IncrementCountHolder>)
    : Loader<IncrementCountHolder> {

    /**
     * Each load returns whatever the provider gives; nothing is cached here.
     */
    override suspend fun load(): IncrementCountHolder {
        return actionProvider.get()
    }
}
