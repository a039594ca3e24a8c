/*
 * Holds one ContainerResolver set through initialize and forwards typed lookups, with optional
 * local arguments, to that resolver's resolveWithLog extension.
 */
package com.galvemex.mobileapps.userinterface.di.bridge

import com.galvemex.mobileapps.ditutility.ContainerResolver
import com.galvemex.mobileapps.userinterface.common.utility.resolveWithLog

object BridgeModuleMediator {

    /**
     * initialize must run before any resolveWithLog call, or reading this lateinit property
     * throws.
     */
    private lateinit var containerResolver: ContainerResolver

    fun initialize(containerResolver: ContainerResolver) {
        this.containerResolver = containerResolver
    }

    fun <T: Any> resolveWithLog(
        dependency: Class<out T>,
        localArguments: List<Any> = emptyList()
    ): T {
        return containerResolver.resolveWithLog(dependency, localArguments)
    }
}
