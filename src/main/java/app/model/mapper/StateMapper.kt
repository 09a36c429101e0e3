/*
 * Resolves an API string to a USState by trying the exact constant name first and then a
 * case-insensitive match on longName, returning null when neither matches.
 */
package app.model.mapper

import com.selnolin.user.model.USState

object StateMapper {

    /**
     * valueOf is case-sensitive, and its IllegalArgumentException for unknown names becomes null
     * so that the longName fallback can run.
     */
    private fun parseEnumName(value: String) = try {
        USState.valueOf(value)
    } catch(e: IllegalArgumentException) {
        null
    }

    private fun findByLongName(value: String): USState? {
        for(state in USState.values()) {
            if(state.longName.equals(value, ignoreCase = true)) {
                return state
            }
        }

        return null
    }

    fun parse(apiValue: String): USState? {
        return parseEnumName(apiValue) ?: findByLongName(apiValue)
    }
}
