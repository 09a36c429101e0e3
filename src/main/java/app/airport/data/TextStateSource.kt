package app.airport.data

import Lf.g_2
import Lf.k_2

/**
 * Exposes the text both as a current state and as a stream of events.
 */
interface TextStateSource {
    fun getTextState(): g_2<String>
    fun getTextEvents(): k_2<String>
}
