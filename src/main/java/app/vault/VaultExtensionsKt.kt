/*
 * Collects every resource of the given class in the given language into a single list, which the
 * Flowable emits once the query completes.
 */
package app.vault

import com.contentful.vault.Resource
import io.reactivex.Flowable
import app.contentful.ContentfulVault

fun <T : Resource> ContentfulVault.allAsFlowable(clazz: Class<T>, language : String): Flowable<List<T>> =
    this.observe(clazz).all(language).toList().toFlowable()
