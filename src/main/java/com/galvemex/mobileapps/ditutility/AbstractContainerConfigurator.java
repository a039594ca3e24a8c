package com.galvemex.mobileapps.ditutility;

/** A configurator that needs no post-configuration unless it overrides postConfigure. */
public abstract class AbstractContainerConfigurator implements ContainerConfigurator {
    @Override
    public void postConfigure(ContainerResolver containerResolver, ContainerRegistrar containerRegistrar) {
    }
}
