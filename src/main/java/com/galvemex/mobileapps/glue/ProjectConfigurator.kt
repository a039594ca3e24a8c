/*
 * Wires the mobile SDK into the app's DI container in two phases. configure registers InfoDbGlue
 * and DatalakeLogHandlerDefaultImpl as singletons for their interfaces. postConfigure then
 * resolves Context, InfoAccessPoint, PlatformLogger, AnalyticsLogger and DatalakeLogHandler to
 * build the SDK's required-interface adapters, and passes them to GalvemexMobile.configure.
 * Context, PlatformLogger and AnalyticsLogger are not registered by this class, so they must
 * already be in the container when postConfigure runs.
 */
package com.galvemex.mobileapps.glue

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.Log
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.DatalakeLogHandler
import com.galvemex.mobileapps.ditutility.AbstractContainerConfigurator
import com.galvemex.mobileapps.ditutility.ContainerRegistrar
import com.galvemex.mobileapps.ditutility.ContainerResolver
import com.galvemex.mobileapps.glue.mobilesdk.AnalyticsLoggerImpl
import com.galvemex.mobileapps.glue.mobilesdk.DatalakeLogHandlerDefaultImpl
import com.galvemex.mobileapps.glue.mobilesdk.DefaultFittingStateClientConfiguration
import com.galvemex.mobileapps.glue.mobilesdk.InfoDbGlue
import com.galvemex.mobileapps.glue.mobilesdk.InfoRepositoryGlue
import com.galvemex.mobileapps.glue.mobilesdk.LogServiceImpl
import com.galvemex.mobileapps.glue.mobilesdk.NetworkConfigImpl
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface

class ProjectConfigurator : AbstractContainerConfigurator() {
    override fun configure(registrar: ContainerRegistrar) {
        //Configuration for required interfaces of mSDK
        registrar.registerSingleton(InfoDbGlue::class.java, InfoAccessPoint::class.java)
        //Empty implementation of DatalakeLogHandler
        registrar.registerSingleton(DatalakeLogHandlerDefaultImpl::class.java, DatalakeLogHandler::class.java)
    }

    override fun postConfigure(
        containerResolver: ContainerResolver?,
        containerRegistrar: ContainerRegistrar?
    ) {
        super.postConfigure(containerResolver, containerRegistrar)

        // A null resolver and an unresolvable Context both fail with the same
        // IllegalStateException, which stops SDK setup before any adapter is built.
        if (containerResolver == null) throw IllegalStateException("Context should be registered the container")
        val context = containerResolver.resolve(Context::class.java) ?: throw IllegalStateException("Context should be registered the container")

        //Implementation of InfoRepository which the mSDK uses.
        val infoAccessPoint = containerResolver.resolve(InfoAccessPoint::class.java)
        val platformLogger = containerResolver.resolve(PlatformLogger::class.java)
        // The !! here and below throws NullPointerException if the container cannot resolve a
        // type. InfoAccessPoint and DatalakeLogHandler come from configure, while the other types
        // must come from other configurators.
        val infoRepository = InfoRepositoryGlue(infoAccessPoint!!, platformLogger!!)

        //Implementation of fitting state client configuration which the mSDK uses.
        val fittingConfig = DefaultFittingStateClientConfiguration()

        //Implementation of AnalyticsLogger which the mSDK uses.
        val analyticsLoggerMSDk = AnalyticsLoggerImpl(
            containerResolver.resolve(AnalyticsLogger::class.java)!!,
            platformLogger,
            containerResolver.resolve(DatalakeLogHandler::class.java)!!
        )

        //Implementation of Logger which the mSDK uses.
        val logServiceMSDK = LogServiceImpl(platformLogger)

        // One handler is passed both to the SDK and to NetworkConfigImpl, so both post their work
        // to the same background thread; each postConfigure call starts a new thread.
        val sdkHandler = createSdkHandler()
        //Configure the SDK with the implemented required interfaces.
        GalvemexMobile.configure(RequiredInterface(
            context,
            sdkHandler,
            infoRepository,
            logServiceMSDK,
            analyticsLoggerMSDk,
            fittingConfig,
            com.galvemex.mobileapps.glue.mobilesdk.ConsentProvider(),
            false,
            NetworkConfigImpl(context, fittingConfig.tokenConfiguration, sdkHandler)
        ))
    }

    /**
     * Starts a named HandlerThread, which must be started before its looper is read, and returns a
     * Handler bound to it. Nothing here stops the thread, so it lives as long as the process. The
     * posted log line runs on that thread and records its thread id.
     */
    private fun createSdkHandler(): Handler {
        val handlerThread = HandlerThread("Sdk handler thread")
        handlerThread.start()
        val handler = Handler(handlerThread.looper)
        handler.post {
            Log.i("mSDK-Integration",
                "This is the mSDK handler thread and my TID is " + Process.myTid()
            )
        }

        return handler
    }
}
