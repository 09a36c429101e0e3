/*
 * Builds a JVM name resolver from a protobuf string table. The strings become the items, and the
 * local names become a set, which is empty when the list is empty. The records are expanded by
 * toExpandedRecordsList.
 */
package jvm.metadata

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverBase
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverKt

class JvmStringTableResolver(
    private val types: JvmProtoBuf.StringTableTypes,
    strings: Array<String>,
) : JvmNameResolverBase(
    /* items = */ strings,
    /* localNames = */ if (types.localNameList.isEmpty()) {
        emptySet()
    } else {
        types.localNameList.toSet()
    },
    /* records = */ JvmNameResolverKt.toExpandedRecordsList(types.recordList)
)
