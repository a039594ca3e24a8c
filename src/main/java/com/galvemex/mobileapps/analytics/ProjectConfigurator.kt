/*
 * Binds FirebaseAnalytics to the AnalyticsLogger interface through the registrar's singleton
 * registration, so resolving AnalyticsLogger from the container yields the FirebaseAnalytics
 * implementation.
 */
package com.galvemex.mobileapps.analytics

import com.galvemex.mobileapps.analytics.impl.FirebaseAnalytics
import com.galvemex.mobileapps.ditutility.AbstractContainerConfigurator
import com.galvemex.mobileapps.ditutility.ContainerRegistrar

class ProjectConfigurator : AbstractContainerConfigurator() {

    override fun configure(registrar: ContainerRegistrar) {
        registrar.registerSingleton(FirebaseAnalytics::class.java, AnalyticsLogger::class.java)
    }
}
