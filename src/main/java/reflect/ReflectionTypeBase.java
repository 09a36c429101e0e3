package reflect;

public abstract class ReflectionTypeBase extends ReflectionType {
    @Override
    public boolean isAvailable() {
        return isSupported();
    }

    /**
     * Defaults to false, so isAvailable() is false unless a subclass overrides this.
     */
    public boolean isSupported() {
        return false;
    }
}
