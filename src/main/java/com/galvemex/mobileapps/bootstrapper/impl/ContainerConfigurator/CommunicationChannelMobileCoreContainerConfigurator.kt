/*
 * Builds and publishes the MobileCore bridge after the container's other registrations exist.
 * configure registers nothing. postConfigure resolves the Android context, the info access point
 * and the platform logger, and builds a logging pipeline and a library instance from them. It then
 * activates the bridge and registers it as a singleton. The context and logger must be registered
 * before this runs, or postConfigure throws.
 */
package com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator

import android.content.Context

import com.galvemex.mobileapps.communicationchannelmobilecore.impl.mobilecorebridge.MobileCoreBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.mobilecorebridge.PrivacyLogger
import com.galvemex.mobileapps.ditutility.AbstractContainerConfigurator
import com.galvemex.mobileapps.ditutility.ContainerRegistrar
import com.galvemex.mobileapps.ditutility.ContainerResolver
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.loggers.Logging
import com.galvemex.mobilecore.loggers.MessageSeverity

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Container configurator for MobileCoreBridge
 */
class CommunicationChannelMobileCoreContainerConfigurator : AbstractContainerConfigurator() {

    override fun postConfigure(
        containerResolver: ContainerResolver?,
        containerRegistrar: ContainerRegistrar?
    ) {
        // Blocks until the MobileCore library instance has been created
        runBlocking {
            // The base class's post-configuration runs first, inside the blocking scope, before
            // any dependency is resolved here.
            super.postConfigure(containerResolver, containerRegistrar)
            // A null resolver and a missing Context both end in the IllegalStateException, because
            // the safe call yields null in either case.
            val context = containerResolver?.resolve(Context::class.java)
                ?: throw IllegalStateException("Context should be registered the container")
            // The resolver is known to be non-null here because the line above would have thrown;
            // a missing InfoAccessPoint or PlatformLogger fails with NullPointerException through
            // !!.
            val infoAccessPoint = containerResolver.resolve(InfoAccessPoint::class.java)!!
            val platformLogger = containerResolver.resolve(PlatformLogger::class.java)!!
            val privacyLogger = PrivacyLogger(platformLogger)
            // The severities start as ERROR and INFO. toList copies them, so the state flow holds
            // a read-only list that is not shared with the mutable list built here.
            val logging = Logging(
                privacyLogger,
                MutableStateFlow<List<MessageSeverity>>(
                    kotlin.collections.mutableListOf<MessageSeverity>(
                        MessageSeverity.ERROR,
                        MessageSeverity.INFO
                    ).toList()
                )
            )
            val mobileCoreLib = MobileCoreLib.getInstance(context, infoAccessPoint, logging)
            val mobileCoreBridge = MobileCoreBridge(context, mobileCoreLib)
            // Activation comes before registration, so anything that resolves the bridge type from
            // the container receives an already activated instance.
            mobileCoreBridge.activate()
            // Registered under the bridge type from the communicationchannelmobilecore package,
            // not the impl class. With a null registrar the bridge is still built and activated
            // but never registered.
            containerRegistrar?.registerSingletonInstance(
                mobileCoreBridge,
                com.galvemex.mobileapps.communicationchannelmobilecore.MobileCoreBridge::class.java
            )
        }
    }

    /**
     * Every step here needs resolved dependencies, so all of it waits for postConfigure.
     */
    override fun configure(containerRegistrar: ContainerRegistrar?) {}
}
