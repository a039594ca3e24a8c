/*
 * Registers core singletons with the container: DefaultInfoAccessPoint under InfoAccessPoint,
 * DispatcherProviderFactory under its own type, and the connection package's ConnectionGuard under
 * ConnectionGuard.
 */
package com.galvemex.mobileapps.application

import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory
import com.galvemex.mobileapps.application.impl.DefaultInfoAccessPoint
import com.galvemex.mobileapps.ditutility.AbstractContainerConfigurator
import com.galvemex.mobileapps.ditutility.ContainerRegistrar

class ProjectConfigurator : AbstractContainerConfigurator() {
    override fun configure(containerRegistrar: ContainerRegistrar) {
        // Register core (singleton) god objects.
        containerRegistrar.registerSingleton(DefaultInfoAccessPoint::class.java, InfoAccessPoint::class.java)
        containerRegistrar.registerSingleton(DispatcherProviderFactory::class.java)
        // The fully qualified name is needed because the simple name ConnectionGuard resolves to
        // the type in this package.
        containerRegistrar.registerSingleton(
            com.galvemex.mobileapps.application.connection.ConnectionGuard::class.java,
            ConnectionGuard::class.java
        )
    }
}
