/*
 * Wraps a Gson instance as an internal IdentifierBuilder and adds no members of its own.
 */
package app.notification2

import com.google.gson.Gson

internal class GsonHolder(private val gson: Gson) : IdentifierBuilder
