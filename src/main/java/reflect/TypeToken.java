/*
 * Holds one shared user-data key, made once as an anonymous subclass, for attaching a
 * ReflectionTypeBase to callable descriptors.
 */
package reflect;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

public final class TypeToken {
    private static final CallableDescriptor.UserDataKey<ReflectionTypeBase> token = new CallableDescriptor.UserDataKey<ReflectionTypeBase>() {
    };

    public static final CallableDescriptor.UserDataKey<ReflectionTypeBase> getToken() {
        return token;
    }
}
