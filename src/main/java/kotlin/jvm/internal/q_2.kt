package kotlin.jvm.internal

import kotlin.reflect.KType
import java.lang.reflect.Type

/**
 * KType that can also give its java.lang.reflect.Type through e().
 */
internal interface q_2 : KType {
    fun e(): Type
}
