package jvm.metadata

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

class JvmStringTableResolver(
    private val types: JvmProtoBuf.StringTableTypes,
    strings: Array<String>,
) : JvmNameResolverBase(
    items = strings,
    localNames = if (types.localNameList.isEmpty()) {
        emptySet()
    } else {
        types.localNameList.toSet()
    },
    records = types.recordList.toRecordList()
)
