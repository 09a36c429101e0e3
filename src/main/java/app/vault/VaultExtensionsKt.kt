package app.vault

import com.contentful.vault.Resource
import Lf.g_2
import app.contentful.ContentfulVault

/**
 * Exposes the observed results for one language as a stream of lists; q0 and z are applied in that
 * order.
 */
fun <T : Resource?> ContentfulVault.allAsFlowable(clazz: Class<T>, language : String): g_2<List<T>> =
    this.observe(clazz).all(language).q0().z()
