package app.contentful

import android.content.Context
import com.contentful.java.cda.CDAClient
import com.contentful.vault.FetchQuery
import com.contentful.vault.ObserveQuery
import com.contentful.vault.Resource
import com.contentful.vault.SyncCallback
import com.contentful.vault.SyncConfig
import com.contentful.vault.SyncResult
import com.contentful.vault.Vault
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import timber.log.Timber

internal class VaultContentfulStore(
    context: Context,
    contentfulConfig: ContentfulConfig
) : ContentfulVault {

    /**
     * Both are built on first use, not in the constructor.
     */
    private val syncConfig by lazy { buildSyncConfig(contentfulConfig) }
    private val vault by lazy { buildVault(context, contentfulConfig) }
    private val locales = contentfulConfig.locales

    private var cachedSync: Completable? = null

    /**
     * Stores the new value in cachedSync. The block passed to doFinally clears it again, so a later
     * read of syncCompletable builds a fresh one.
     */
    private fun createSyncCompletable(): Completable {
        return Completable.create { emitter ->
            vault.requestSync(syncConfig, SyncCallbackAdapter(emitter))
        }
            .doFinally { cachedSync = null }
            .cache()
            .also { cachedSync = it }
    }

    private fun buildSyncConfig(contentfulConfig: ContentfulConfig) =
        SyncConfig.builder()
            .setClient(
                CDAClient.builder()
                    .setSpace(contentfulConfig.spaceId)
                    .setToken(contentfulConfig.accessToken)
                    .setEnvironment(contentfulConfig.environment)
                    .setEndpoint(contentfulConfig.endpoint)
                    .build()
            )
            .build()

    private fun buildVault(context: Context, contentfulConfig: ContentfulConfig) =
        Vault.with(context, contentfulConfig.spaceClass)

    override fun <T : Resource> observe(type: Class<T>): ObserveQuery<T> {
        return vault.observe(type)
    }

    override fun <T : Resource> fetch(type: Class<T>): FetchQuery<T> {
        return vault.fetch(type)
    }

    /**
     * Reuses cachedSync when it is set and only otherwise builds a new one. The lookup runs inside
     * Completable.defer.
     */
    override val syncCompletable: Completable
        get() = Completable.defer { cachedSync ?: createSyncCompletable() }

    private class SyncCallbackAdapter(private val emitter: CompletableEmitter) : SyncCallback() {
        override fun onResult(result: SyncResult) {
            Timber.i("Contentful synced. Successful=${result.isSuccessful}")
            // Success completes the emitter. Any other result passes result.error() to onError.
            if (result.isSuccessful) {
                emitter.onComplete()
            } else {
                emitter.onError(result.error())
            }
        }
    }
}
