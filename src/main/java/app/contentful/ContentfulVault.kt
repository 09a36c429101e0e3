/*
 * Declares typed observe and fetch query factories for Resource subtypes, plus a Completable
 * exposed as syncCompletable.
 */
package app.contentful

import com.contentful.vault.FetchQuery
import com.contentful.vault.ObserveQuery
import com.contentful.vault.Resource
import io.reactivex.Completable

interface ContentfulVault {

    fun <T : Resource> observe(type: Class<T>): ObserveQuery<T>

    fun <T : Resource> fetch(type: Class<T>): FetchQuery<T>

    val syncCompletable: Completable
}
