/*
 * Renders a type parameter as text: an "in " or "out " prefix taken from its variance, no prefix
 * for any other variance, then its name, so OUT with name T gives "out T".
 */
package kotlin.jvm.internal

import reflection.TypeParameterInfo
import kotlin.reflect.KVariance

internal class A_2 : TypeParameterInfo {
    companion object a_2 {
        fun a(typeParameter: TypeParameterInfo): String = buildString {
            when (typeParameter.variance) {
                KVariance.IN -> append("in ")
                KVariance.OUT -> append("out ")
                else -> {}
            }
            append(typeParameter.name)
        }
    }
}
