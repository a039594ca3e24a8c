package com.galvemex.mobileapps.ditutility;

import java.util.List;

/**
 * Resolution side of the dependency injection container. Constructor parameters are filled from
 * the local arguments first (by type, each used once), then from the container.
 */
public interface ContainerResolver {
    <T> T resolve(Class<? extends T> type) throws ResolveFailedException;

    <T> T resolve(Class<? extends T> type, List<?> localArguments) throws ResolveFailedException;
}
