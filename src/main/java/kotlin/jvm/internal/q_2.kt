package kotlin.jvm.internal

import reflection.TypeInfo
import java.lang.reflect.Type

internal interface q_2 : TypeInfo {
    /**
     * Implementers supply the java.lang.reflect.Type form of this TypeInfo.
     */
    fun e(): Type
}
