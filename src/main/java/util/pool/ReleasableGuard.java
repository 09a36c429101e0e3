package util.pool;

public abstract class ReleasableGuard {

    /**
     * The private constructor means only nested classes can subclass, so create is the only source
     * of instances.
     */
    private ReleasableGuard() {}

    public static ReleasableGuard create() {
        return new ReleasableGuardImpl();
    }

    /**
     * Package-private so only pool code in util.pool can change the flag.
     */
    abstract void setReleased(boolean released);

    /** Throws an {@link IllegalStateException} if this object has already been released. */
    public abstract void throwIfReleased();

    /** Default implementation of ReleasableGuard. */
    private static class ReleasableGuardImpl extends ReleasableGuard {
        /**
         * Volatile so a release on one thread is seen by throwIfReleased on another.
         */
        private volatile boolean released;

        ReleasableGuardImpl() {
            super();
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        /** Throws an {@link IllegalStateException} if this object has already been released. */
        @Override
        public void throwIfReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
