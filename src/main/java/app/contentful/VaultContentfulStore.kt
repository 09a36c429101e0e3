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

    private var cachedSync: Lf.a_2? = null

    /**
     * Stores the new value in cachedSync. The block passed to m clears it again, so a later read
     * of syncCompletable builds a fresh one.
     */
    private fun createSyncCompletable(): Lf.a_2 {
        return Lf.a_2.k { emitter ->
            vault.requestSync(syncConfig, SyncCallbackAdapter(emitter))
        }
            .m { cachedSync = null }
            .h()
            .also { cachedSync = it }
    }

    private fun buildSyncConfig(contentfulConfig: ContentfulConfig) =
        SyncConfig.builder()
            .setClient(
                CDAClient.builder()
                    .setSpace(contentfulConfig.spaceId)
                    .setToken(contentfulConfig.accessToken)
                    .setEnvironment(contentfulConfig.environment)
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
     * Lf.a_2.l.
     */
    override val syncCompletable: Lf.a_2
        get() = Lf.a_2.l { cachedSync ?: createSyncCompletable() }

    private class SyncCallbackAdapter(private val emitter: Lf.b_2) : SyncCallback() {
        override fun onResult(result: SyncResult) {
            pj.a_2.a.h("Contentful synced. Successful=${result.isSuccessful}")
            // Success calls emitter.a(). Any other result passes result.error() to emitter.c, even
            // when it is null.
            if (result.isSuccessful) {
                emitter.a()
            } else {
                val t: Throwable? = result.error()
                emitter.c(t)
            }
        }
    }
}
