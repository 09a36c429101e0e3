package strings

import android.content.Context
import com.selnolin.R

/**
 * Texts of the search screen that are built from what the user typed.
 */
class StringProvider(private val context: Context) {

    /** The suggestion offered when nothing matches: search for the typed text as it is. */
    fun searchText(query: String): CharSequence = context.getString(R.string.search_for_query, query)
}
