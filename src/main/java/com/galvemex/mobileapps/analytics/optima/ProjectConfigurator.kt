package com.galvemex.mobileapps.analytics.optima

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher
import com.galvemex.mobileapps.ditutility.AbstractContainerConfigurator
import com.galvemex.mobileapps.ditutility.ContainerRegistrar

/**
 * Registers the analytics dispatcher that the native core and the screens log through.
 */
class ProjectConfigurator : AbstractContainerConfigurator() {
    override fun configure(registrar: ContainerRegistrar) {
        registrar.registerSingleton(QueuedAnalyticsDispatcher::class.java, AnalyticsDispatcher::class.java)
    }
}
