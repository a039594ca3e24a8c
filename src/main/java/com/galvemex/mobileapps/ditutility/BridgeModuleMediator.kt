/*
 * A global holder for one ContainerResolver. initialize must run before resolveWithLog; otherwise
 * the lateinit access throws UninitializedPropertyAccessException.
 */
package com.galvemex.mobileapps.ditutility

object BridgeModuleMediator {
    private lateinit var containerResolver: ContainerResolver

    fun initialize(containerResolver: ContainerResolver) {
        this.containerResolver = containerResolver
    }

    fun <T> resolveWithLog(dependency: Class<out T>, localArguments: List<Any> = emptyList()): T {
        return containerResolver.resolveWithLog(
                dependency = dependency,
                localArguments = localArguments
        )
    }
}
