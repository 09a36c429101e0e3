/*
 * Dagger factory for ImageMapper with no dependencies: the factory itself is a lazily created
 * singleton, while each get() returns a new ImageMapper.
 */
package com.selnolin.cltdata.contentful;

import dagger.internal.Factory;

public final class DefaultFactory implements Factory<ImageMapper> {
    @Override
    public ImageMapper get() {
        return createValue();
    }

    public static DefaultFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ImageMapper createValue() {
        return new ImageMapper();
    }

    /**
     * INSTANCE is created only when getInstance first loads this holder class, and JVM class
     * initialization makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final DefaultFactory INSTANCE = new DefaultFactory();

        static DefaultFactory getInstance() {
            return INSTANCE;
        }
    }
}
