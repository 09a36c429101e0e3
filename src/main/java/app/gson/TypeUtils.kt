/*
 * Turns Kotlin classes into Gson reflection types, either a plain type or a generic type with one
 * type argument, such as List of String.
 */
package app.gson

import kotlin.reflect.KClass
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

@PublishedApi
internal fun toJavaType(type: KClass<*>): Type = TypeToken.get(type.java).type

@PublishedApi
internal fun toParameterizedJavaType(
    outerType: KClass<*>,
    innerType: KClass<*>,
): Type {
    return TypeToken
        .getParameterized(
            outerType.java,
            innerType.java,
        ).type
}
