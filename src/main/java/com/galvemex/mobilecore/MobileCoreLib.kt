/*
 * Provides one shared MobileCoreLib per process. The companion's getInstance creates it under a
 * mutex, and construction wires a Dagger component from the application context, a logger, the
 * info access point, the blocking mode, a supervisor job and the instance itself. The discovery
 * service and device repository are read from that component on each access. dispose takes the
 * same mutex, tears down discovery and devices, cancels the job, quits the GATT thread and clears
 * the instance, so a later getInstance builds a fresh one.
 */
package com.galvemex.mobilecore

import android.content.Context
import android.os.Handler
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.device.repository.DeviceRepository
import com.galvemex.mobilecore.di.DaggerMobileCoreComponent
import com.galvemex.mobilecore.di.MobileCoreComponent
import com.galvemex.mobilecore.discovery.DiscoveryService
import com.galvemex.mobilecore.loggers.LoggerImpl
import com.galvemex.mobilecore.loggers.Logging
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.utils.AndroidVersionCheckers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class MobileCoreLib private constructor(
    context: Context,
    infoAccessPoint: InfoAccessPoint,
    bimodalDeviceBlocking: BimodalDeviceBlocking,
    logging: Logging,
) {

    /**
     * Parent job handed to the component and cancelled in dispose. Because it is a SupervisorJob,
     * one failing child does not cancel its siblings.
     */
    private val masterJob = SupervisorJob()
    private val logger: LoggerImpl = LoggerImpl(logging.privacyLogger, logging.enabledLogLevels)

    /**
     * Passes the application context instead of the caller's context, so the component does not
     * hold a shorter-lived context such as an Activity.
     */
    private val component: MobileCoreComponent =
        DaggerMobileCoreComponent.builder()
            .applicationContext(context.applicationContext)
            .logger(logger)
            .infoDbAccess(infoAccessPoint)
            .mobileCoreLib(this)
            .masterJob(masterJob)
            .bimodalDeviceBlocking(bimodalDeviceBlocking)
            .build()

    public val discoveryService: DiscoveryService
        get() = component.discoveryService
    public val deviceRepository: DeviceRepository
        get() = component.deviceRepository

    /**
     *  [GattThread] backing [gattHandler].
     *
     *  GattThread is only started on Android 9 and above: it starts itself when it is built,
     *  which happens on first use.
     */
    private val gattThread by lazy { GattThread(logger) }
    internal val gattHandler: Handler by lazy { gattThread.handler }

    init {
        // Reading gattThread.name forces the lazy property, and that is what builds and starts the
        // thread. Below Android 9 the property is not touched here.
        if (AndroidVersionCheckers.isAtLeastAndroid9()) {
            logger.d { "${gattThread.name} started (ID: ${gattThread.threadId})" }
        } else {
            logger.d { "GattThread not started in Android 8" }
        }

        logger.i { "MobileCore v3.0.8 initialised successfully" }
    }

    public suspend fun dispose() {
        // Holds the same mutex as getInstance, so a dispose and a getInstance cannot interleave.
        instanceMutex.withLock {
            component.discoveryService.dispose()
            component.deviceRepository.disposeDevices()
            masterJob.cancel(CancellationException("MobileCore has been disposed"))
            gattThread.quit()

            logger.i { "MobileCore disposed successfully" }
            // Cleared last, so any getInstance waiting on the mutex sees null and constructs a new
            // library.
            _instance = null
        }
    }

    public companion object {
        private var _instance: MobileCoreLib? = null

        public suspend fun getInstance(
            enclosingContext: Context,
            accessPoint: InfoAccessPoint,
            logging: Logging,
            deviceBlocking: BimodalDeviceBlocking = BimodalDeviceBlocking.ENABLED,
        ): MobileCoreLib =
            instanceMutex.withLock {
                // An existing instance is returned as is, and the arguments of this call are
                // ignored.
                _instance
                    ?: MobileCoreLib(enclosingContext, accessPoint, deviceBlocking, logging).also {
                        _instance = it
                    }
            }

        private val instanceMutex = Mutex()
    }
}
