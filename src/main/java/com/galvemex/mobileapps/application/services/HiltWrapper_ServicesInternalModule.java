/*
 * Pulls the bindings of ServicesInternalModule into the graph and declares none of its own.
 */
package com.galvemex.mobileapps.application.services;

@dagger.Module(includes = ServicesInternalModule.class)
public final class HiltWrapper_ServicesInternalModule {
}
