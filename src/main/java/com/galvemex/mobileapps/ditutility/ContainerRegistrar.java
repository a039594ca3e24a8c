package com.galvemex.mobileapps.ditutility;

/**
 * Registration side of the dependency injection container. A later registration of a type
 * replaces the earlier one.
 */
public interface ContainerRegistrar {
    /** Registers a type that is constructed anew on each resolve. */
    void registerType(Class<?> type);

    /** Registers an implementation, constructed anew on each resolve of the given type. */
    <T> void registerType(Class<? extends T> implementation, Class<T> type);

    /** Registers a type that is constructed on its first resolve and then shared. */
    void registerSingleton(Class<?> type);

    /** Registers an implementation that is constructed on the first resolve of the given type. */
    <T> void registerSingleton(Class<? extends T> implementation, Class<T> type);

    /** Registers an existing instance under its own class. */
    void registerSingletonInstance(Object instance);

    /** Registers an existing instance under the given type. */
    <T> void registerSingletonInstance(T instance, Class<T> type);
}
