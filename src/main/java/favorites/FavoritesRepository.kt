/*
 * Declares Rx calls to add, remove and check a favorite by string id.
 */
package favorites

import io.reactivex.Completable
import io.reactivex.Single

interface FavoritesRepository {

    fun addFavorite(id: String): Completable

    fun removeFavorite(id: String): Completable

    fun isFavorite(id: String): Single<Boolean>

}
