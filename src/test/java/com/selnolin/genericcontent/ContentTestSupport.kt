/*
 * Builds the app's content stack for tests. A Vault-backed Contentful store points at the
 * contentful_endpoint setting, a page repository maps responses with a fixed app version and the
 * given locale, a page source feeds presenters and a supplier runs the sync. By default a delivery
 * server answers on that setting's port. sync subscribes to the supplier and idles the main looper
 * until it completes or fails. Callers must close the support, so the server's port and Vault's
 * database are free for the next instance.
 */
package com.selnolin.genericcontent

import android.content.Context
import app.contentful.ContentfulConfig
import app.contentful.VaultContentfulStore
import app.parking.locale.LocaleProvider
import com.contentful.vault.Vault
import com.selnolin.R
import com.selnolin.cltdata.contentful.AppVersionProvider
import com.selnolin.cltdata.contentful.ContentPageRepositoryImpl
import com.selnolin.cltdata.contentful.ContentSpace
import com.selnolin.cltdata.contentful.ImageMapper
import com.selnolin.cltdata.contentful.ResponseMapper
import content.page.ContentSupplier
import content.page.GenericContentSupplier
import content.page.RepositoryPageSource
import contentfuldelivery.ContentfulDeliveryServer
import org.robolectric.shadows.ShadowLooper
import java.net.URI
import java.util.Locale

/**
 * The app's content graph as its component wires it (Vault over the contentful_endpoint setting,
 * the page repository, its page source and sync), with the delivery API stand-in on that setting's
 * port (unless [serve] is false: nothing answers there). [close] stops the stand-in and releases
 * Vault's database.
 */
class ContentTestSupport(
    private val context: Context,
    locale: Locale = Locale.US,
    serve: Boolean = true,
) : AutoCloseable {

    /**
     * The server listens on the endpoint's port, so Vault's requests reach it.
     */
    val server = if (serve) {
        ContentfulDeliveryServer("YOUR_SPACE_ID", URI(context.getString(R.string.contentful_endpoint)).port).start()
    } else {
        // Not started, on a port of its own: nothing answers at the setting's address.
        ContentfulDeliveryServer("YOUR_SPACE_ID", 0)
    }

    val repository = ContentPageRepositoryImpl(
        VaultContentfulStore(
            context,
            ContentfulConfig(
                "YOUR_SPACE_ID",
                context.getString(R.string.contentful_access_token),
                context.getString(R.string.contentful_environment),
                context.getString(R.string.contentful_endpoint),
                ContentSpace::class.java,
                listOf("en-US", "es-US"),
            ),
        ),
        ResponseMapper(object : AppVersionProvider {
            override fun getVersion() = "2.2.1"
        }, ImageMapper()),
        object : LocaleProvider {
            // The locale selects which stored localized values pages come back with.
            override fun currentLocale(): Locale = locale
        },
    )

    val pageSource = RepositoryPageSource(repository)
    val contentSupplier: ContentSupplier = GenericContentSupplier(repository)

    /** Runs the app's content sync; Vault reports it on the main looper. */
    fun sync(): Throwable? {
        // test() subscribes an RxJava test observer that records completions and errors.
        val sync = contentSupplier().test()
        // Vault hands its results to the main looper, so the wait must keep idling it.
        waitUntil { sync.completions() > 0 || sync.errorCount() > 0 }
        // A timeout also returns null, because no error was recorded.
        return sync.errors().firstOrNull()
    }

    override fun close() {
        server.close()
        // releaseAll closes the Vault databases held for the ContentSpace space.
        Vault.with(context, ContentSpace::class.java).releaseAll()
    }

    companion object {
        /** Idles the main looper until [done] (for work that other threads hand back to it). */
        fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + timeoutMs
            while (!done() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                // The sleep gives other threads time to post work between idles.
                Thread.sleep(10)
            }
            // A last idle runs anything posted after the final check. A timeout throws nothing, so
            // the caller checks its own condition.
            ShadowLooper.idleMainLooper()
        }
    }
}
