package reflect;

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationInfo;

public abstract class ReflectionTypeBase extends DeprecationInfo {
    @Override
    public boolean getPropagatesToOverrides() {
        return getForcePropagationToOverrides();
    }

    /**
     * Defaults to false, so getPropagatesToOverrides() is false unless a subclass overrides this.
     */
    public boolean getForcePropagationToOverrides() {
        return false;
    }
}
