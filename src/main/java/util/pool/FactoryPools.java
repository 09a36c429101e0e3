package util.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import pool.Pool;
import pool.SynchronizedPool;

/** Utility methods for creating bounded pools. */
public final class FactoryPools {


    /**
     * A resetter that does nothing.
     */
    private static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * A factory used to allocate new instances of objects if the pool is empty.
     *
     * @param <T> The type of object this factory can produce.
     */
    public interface Factory<T> {
        /** Returns a new instance of type T. */
        T create();
    }

    /**
     * An interface that must be implemented by any class that's going to be used in a particular Pool.
     */
    public interface Poolable {
        /** Returns the guard used by the Pool to update the object's state when it is acquired/released. */
        ReleasableGuard getStateHolder();
    }

    /**
     * Creates a pool of a fixed size and constructs and returns a new instance of
     * {@link Poolable} using the given factory if the pool is
     * empty.
     */
    public static <T extends FactoryPools.Poolable> Pool<T> createPoolOfSize(int size, Factory<T> factory) {
        // Acquire never waits on an empty pool; it falls back to the factory instead.
        Pool<T> pool = new SynchronizedPool<T>(size);
        return createPool(pool, factory);
    }

    private static <T extends Poolable> Pool<T> createPool(
            Pool<T> pool,
            Factory<T> factory) {
        // Poolable pools reset nothing, so only the guard flag changes on release and acquire.
        return createPoolWithResetter(pool, factory, FactoryPools.<T>noOpResetter());
    }

    private static <T> Pool<T> createPoolWithResetter(
            Pool<T> pool,
            Factory<T> factory,
            Resetter<T> resetter) {
        return new ResettingPool<T>(pool, factory, resetter);
    }

    private static <T> Resetter<T> noOpResetter() {
        // The unchecked cast cannot fail at runtime because this resetter never touches its
        // argument.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /** Returns a pool of lists with room for 20 lists. */
    public static <T> Pool<List<T>> createDefaultListPool() {
        // Twenty is only the pool's capacity; more lists can still be acquired, because they are
        // created on demand.
        return createListPool(20);
    }

    /** Returns a pool used to allocate and reuse lists, which are cleared on release. */
    public static <T> Pool<List<T>> createListPool(int size) {
        Pool<List<T>> pool = new SynchronizedPool<List<T>>(size);
        Factory<List<T>> factory =
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        // A new list is created only when the wrapped pool has none to hand out.
                        return new ArrayList<>();
                    }
                };
        Resetter<List<T>> resetter =
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        // Clearing on release means a reused list starts empty and holds no
                        // references to earlier elements.
                        object.clear();
                    }
                };
        return createPoolWithResetter(pool, factory, resetter);
    }

    /**
     * An interface to reset poolable objects to make it safe to reuse.
     *
     * @param <T> The type of object that can be reset by this Resetter.
     */
    public interface Resetter<T> {
        /** Reset the poolable object to be ready for reuse. */
        void reset(T object);
    }

    /**
     * A {@link Pool} that resets instances before they are returned to the wrapped pool and
     * creates new instances with the factory when the wrapped pool is empty.
     *
     * @param <T> The type of object the pool manages.
     */
    private static final class ResettingPool<T> implements Pool<T> {
        private final Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        ResettingPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T instance) {
            // The guard is marked released first, so throwIfReleased fails for anyone still
            // holding this instance. This happens even when the wrapped pool rejects it.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().setReleased(true);
            }

            // Reset runs before the instance enters the shared pool, so no other thread can
            // acquire it mid-reset.
            resetter.reset(instance);
            return pool.release(instance);
        }

        @Override
        public T acquire() {
            T instance = pool.acquire();
            // Null means the wrapped pool is empty. The log string is only built when verbose
            // logging is enabled for this tag.
            if (instance == null) {
                instance = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            // Both reused and newly created instances are marked as not released.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().setReleased(false);
            }
            return instance;
        }
    }
}
