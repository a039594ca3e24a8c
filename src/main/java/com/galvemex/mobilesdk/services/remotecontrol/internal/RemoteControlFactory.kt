package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.content.Context
import android.os.Handler
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.FittingStateClientConfiguration
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.remotecontrol.HardwareRemoteControlFactory
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import java.io.Closeable
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

/**
 * Factory for creating instances of [RemoteControl].
 */
@Suppress("TooManyFunctions")
internal class RemoteControlFactory(
    private val context: Context,
    private val handler: Handler,
    private val analyticsLogger: AnalyticsLogger,
    private val forwardCompatibilityDecorator: InfoRepositoryForwardCompatibilityDecorator,
    private val fittingStateClientConfiguration: FittingStateClientConfiguration,
    private val networkConfig: NetworkConfig,
) {

    /**
     * Keyed by the whole device set, so lookups match on set equality regardless of order. Weak
     * references mean this map alone does not keep an instance alive.
     */
    private val remoteControlInstances = mutableMapOf<Set<PairedDevice>, WeakReference<RemoteControl>>()

    /**
     * The event url is currently not provided, so an empty value is passed on.
     */
    private val fittingStateClientConfigurationEventUrl = ""

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize RemoteControlFactory."))
    }

    /**
     * Dispose [RemoteControl].
     *
     * @param devices the devices for which the remote control will be disposed.
     */
    fun disposeRemoteControl(devices: Set<PairedDevice>) {
        // Picks how serial numbers are read based on the element type. Any type other than
        // `PairedDevice` or `StorableDevice` throws `IllegalArgumentException` before anything is
        // logged or torn down.
        val devicesPrivacy = when (devices.elementType<PairedDevice>()) {
            PairedDevice::class -> (devices as Set<PairedDevice>).map { SerialNumber(it.serialNumber) }.toTypedArray()
            StorableDevice::class ->
                (devices as Set<StorableDevice>).map { SerialNumber(it.deviceDescriptor.serialNumber.value) }
                    .toTypedArray()
            else -> throw IllegalArgumentException("Unsupported type")
        }

        PrivacyLoggerImpl.info(TAG, Public("Dispose RemoteControl for "), *devicesPrivacy)

        // Runs only for a live instance. If the reference was already cleared, nothing is torn
        // down and the entry stays until `getRemoteControl` overwrites it.
        remoteControlInstances[devices]?.get()?.apply {
            // `tearDown` runs first; `close` is called only when the instance also implements
            // `Closeable`.
            tearDown()
            (this as? Closeable)?.close()
            remoteControlInstances.remove(devices)
            PrivacyLoggerImpl.info(TAG, Public("Disposed RemoteControl."))
        }
    }

    /**
     * Retrieve [RemoteControl].
     *
     * @param devices the devices for which the remote control will be created.
     */
    fun getRemoteControl(devices: Set<PairedDevice>): RemoteControl {
        // Same type dispatch as in `disposeRemoteControl`; an unsupported element type throws
        // before the cache is consulted.
        val devicesPrivacy = when (devices.elementType<PairedDevice>()) {
            PairedDevice::class -> (devices as Set<PairedDevice>).map { SerialNumber(it.serialNumber) }.toTypedArray()
            StorableDevice::class ->
                (devices as Set<StorableDevice>)
                    .map { SerialNumber(it.deviceDescriptor.serialNumber.value) }
                    .toTypedArray()
            else -> throw IllegalArgumentException("Unsupported type")
        }

        PrivacyLoggerImpl.info(TAG, Public("Get RemoteControl for"), *devicesPrivacy)

        // A cleared weak reference reads as null here, so a collected instance is silently
        // replaced by a new one.
        val remoteControl = remoteControlInstances[devices]?.get()
        if (remoteControl != null) {
            PrivacyLoggerImpl.verbose(TAG, Public("Reuse existing RemoteControl instance."))
            return remoteControl
        }

        PrivacyLoggerImpl.verbose(TAG, Public("Create new RemoteControl instance."))
        // Each new instance gets its own logger adapter and analytics wrapper.
        val newInstance = createRCInstance()
        // Only a weak reference is stored. Callers must keep the returned instance, or a later
        // call for the same set may build a fresh one.
        remoteControlInstances[devices] = WeakReference(newInstance)

        return newInstance
    }

    /**
     * Create new [RemoteControl] instance.
     *
     */
    private fun createRCInstance(): RemoteControl = HardwareRemoteControlFactory().create(
        logger = RemoteControlAppLoggerAccessAdapter(),
        analytics = AnalyticsLoggerAccessImpl(analyticsLogger = analyticsLogger),
        /**
         * Wrap the info item access so that the Remote Control can access device infos via the information
         * repository.
         *
         * Takes the following parameters:
         *
         * - String: Device model category.
         * - String: Product name.
         * - String: Product ID string (not used).
         * - String: Device sub category.
         * - String: Name of the info item.
         *
         * Returns an info item from the information repository.
         */
        getInfoItem = { productKey, productVersion, _, deviceSubCategory, itemKey ->
            forwardCompatibilityDecorator.getInfoItem(
                productKey = productKey,
                productVersion = productVersion,
                itemKey = itemKey,
                baseProductVersion = deviceSubCategory,
            )
        },
        /**
         * Initializing the Fitting State Client by using the Fitting State Client Configuration injected by
         * the parent.
         */
        fittingStateClientConfiguration = {
            fittingStateClientConfiguration.run {
                val tokenConfiguration = tokenConfiguration.run {
                    // Copies the SDK token settings field by field into the Remote Control
                    // library's own configuration type.
                    com.galvemex.remotecontrol.fittingstateclient.clientlibrary.OAuth2ClientCredentialsTokenConfiguration(
                        timeout = timeout,
                        tokenServerUrl = tokenServerUrl,
                        clientID = clientID,
                        clientSecret = clientSecret,
                        scopes = scopes,
                    )
                }

                com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration(
                    tokenConfiguration = tokenConfiguration,
                    totalTimeout = totalTimeout,
                    singleTimeout = singleTimeout,
                    pollingInterval = pollingInterval,
                    fittingStateUrl = fittingStateUrl,
                    remoteControlEventUrl = fittingStateClientConfigurationEventUrl,
                    clientLibVersion = networkConfig.apiKey,
                    clientRequestId = networkConfig.userAgent.headerValue,
                )
            }
        },
        thread = { handler },
        appContext = context,
    )
}

/** The class of the set's elements, T for an empty set. */
internal inline fun <reified T : Any> Set<*>.elementType(): KClass<*> = firstOrNull()?.let { it::class } ?: T::class
