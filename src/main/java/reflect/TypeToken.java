package reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.a_2;

public final class TypeToken {
    /**
     * The empty anonymous subclass keeps ReflectionTypeBase as its generic argument at runtime.
     * One shared instance is returned.
     */
    private static final a_2.a_3<ReflectionTypeBase> token = new a_2.a_3<ReflectionTypeBase>() {
    };

    public static final a_2.a_3<ReflectionTypeBase> getToken() {
        return token;
    }
}
