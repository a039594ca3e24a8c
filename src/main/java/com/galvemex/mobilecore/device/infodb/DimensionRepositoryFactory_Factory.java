/*
 * Supplies DimensionRepositoryFactory through Dagger's Factory interface. It needs no inputs, so
 * create returns one shared, lazily created factory, and each get builds a fresh
 * DimensionRepositoryFactory via newInstance.
 */
package com.galvemex.mobilecore.device.infodb;

import dagger.internal.Factory;

public final class DimensionRepositoryFactory_Factory implements Factory<DimensionRepositoryFactory> {
    @Override
    public DimensionRepositoryFactory get() {
        return newInstance();
    }

    public static DimensionRepositoryFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DimensionRepositoryFactory newInstance() {
        return new DimensionRepositoryFactory();
    }

    private static final class InstanceHolder {
        static final DimensionRepositoryFactory_Factory INSTANCE = new DimensionRepositoryFactory_Factory();
    }
}
