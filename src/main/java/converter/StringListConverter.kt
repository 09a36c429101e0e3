/*
 * Room uses the two converters as a pair, writing a list as JSON text and parsing it back. The
 * TypeToken keeps the List<String> element type through erasure. A null column reads back as an
 * empty list, not as null.
 */
package converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of strings (baggage belts, transfer points) in one TEXT column as a JSON array.
 */
class StringListConverter {
    private val gson = Gson()
    private val listType = object : TypeToken<List<String>>() {}.type

    @TypeConverter
    fun fromStringList(list: List<String>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toStringList(value: String?): List<String> =
        value?.let { gson.fromJson<List<String>>(it, listType) } ?: emptyList()
}
