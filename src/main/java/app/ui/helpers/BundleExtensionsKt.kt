/*
 * Reads the Serializable stored under key and casts it to List<T> without checking the elements.
 * On API 33 and newer it uses the typed getSerializable overload. A missing or null value makes
 * requireNotNull throw IllegalArgumentException.
 */
package app.ui.helpers

import android.os.Build
import android.os.Bundle
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Serializable> Bundle.getSerializableList(key: String): List<T> = requireNotNull(
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, Serializable::class.java)
        else -> {
            @Suppress("DEPRECATION")
            getSerializable(key)
        }
    }
) as List<T>
