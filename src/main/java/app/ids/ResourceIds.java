package app.ids;

// Raw resource id value.
public final class ResourceIds {
    /**
     * Compile-time constant, so its value is inlined into every class that reads it.
     */
    public static final int layoutId = 0x7f0a0850;
}
