package com.galvemex.mobileapps.userinterface

import android.app.Application
import android.content.Context

import com.galvemex.mobileapps.ditutility.ContainerRegistrar
import com.galvemex.mobileapps.userinterface.remotecontrol.fx.ScreenNavigationService

/**
 * The configurator, which allows us to specify which classes are our singleton
 * and how the dependencies are created,
 * in order that they can be retrieved when they are needed.
 */
class AppProjectConfigurator constructor(private val context: Context, private val application: Application) : AppProjectConfiguratorBase(context, application) {

    /**
     * Calls the base first so all shared registrations exist, then adds what only this app needs.
     */
    override fun configure(registrar: ContainerRegistrar) {
        // Skipping this call would leave every base registration, and the postConfigure steps that
        // depend on it, unregistered.
        super.configure(registrar)

        //remotecontrol
        registrar.registerSingleton(ScreenNavigationService::class.java)
    }
}
