package com.galvemex.mobileapps.ditutility;

/**
 * Adds the registrations of one subsystem. configure runs for every configurator before any
 * postConfigure, so postConfigure may resolve what the others registered.
 */
public interface ContainerConfigurator {
    void configure(ContainerRegistrar containerRegistrar);

    void postConfigure(ContainerResolver containerResolver, ContainerRegistrar containerRegistrar);
}
