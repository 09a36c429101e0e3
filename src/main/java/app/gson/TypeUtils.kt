package app.gson

import Hg.c_2
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

@PublishedApi
internal fun toJavaType(type: c_2<*>): Type = TypeToken.get(zg.a_2.b(type)).type

/**
 * Returns outerType<innerType> as a Java Type, with innerType as the single type argument.
 */
@PublishedApi
internal fun toParameterizedJavaType(
    outerType: c_2<*>,
    innerType: c_2<*>,
): Type {
    return TypeToken
        .getParameterized(
            zg.a_2.b(outerType),
            zg.a_2.b(innerType),
        ).type
}
