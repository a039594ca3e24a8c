package com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator

import com.galvemex.mobileapps.ditutility.AbstractContainerConfigurator
import com.galvemex.mobileapps.ditutility.ContainerRegistrar

/**
 * Container configurator for the core utilities. They need no registrations of their own: the
 * app configurator registers the TranslationManager and the ActivityProvider, which need the
 * app's context and activity.
 */
class CoreUtilitiesContainerConfigurator : AbstractContainerConfigurator() {
    override fun configure(containerRegistrar: ContainerRegistrar) {}
}
