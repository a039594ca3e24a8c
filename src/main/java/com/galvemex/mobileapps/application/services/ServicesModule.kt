/*
 * Public Dagger module that pulls in the internal service bindings.
 */
package com.galvemex.mobileapps.application.services

import dagger.Module

@Module(
    includes = [
        ServicesInternalModule::class,
    ]
)
public object ServicesModule
