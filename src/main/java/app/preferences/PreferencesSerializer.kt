/*
 * Parses a stored preferences protobuf map from a stream; a malformed proto is rethrown as
 * DataStore's CorruptionException, while other I/O errors propagate.
 */
package app.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

class PreferencesSerializer {

    companion object {

        @Throws(IOException::class)
        fun readFrom(input: InputStream): PreferencesProto.PreferenceMap = try {
            PreferencesProto.PreferenceMap.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // The parse error is kept as the cause.
            throw CorruptionException("Unable to parse preferences proto.", e)
        }
    }
}
