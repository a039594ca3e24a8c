/*
 * Extension functions that expose MobileCore internals through SDK types and build
 * RequiredInterface instances. The device extensions link a raw MobileCore Device to a
 * PairingService. Adding needs the legacy pairing implementation and a service that is not
 * disposed. Removing finds the matching paired device by serial number and reports the outcome
 * through a callback. The two factory functions pass the same arguments to RequiredInterface, and
 * the Lds variant also installs an LdsServiceProvider that wraps a fresh ServiceProviderImpl.
 */
package com.galvemex.mobilesdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.MobileCoreController
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.DefaultInfoRepository
import com.galvemex.mobilesdk.requiredinterface.FittingStateClientConfiguration
import com.galvemex.mobilesdk.requiredinterface.InfoRepository
import com.galvemex.mobilesdk.requiredinterface.Logger
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultAnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.ServiceProviderImpl
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.pairing.PairingService
import com.galvemex.mobilesdk.services.pairing.internal.LegacyPairingServiceImpl

/**
 * The MobileCore [Device] instance that this [PairedDevice] uses internally.
 */
public val PairedDevice.mobileCoreDevice: Device get() = mcDevice

/**
 * Adds a MobileCore device instance.
 */
@Throws(SMException::class)
public fun PairingService.addMcDevice(mcDevice: Device) {
    // Only LegacyPairingServiceImpl has addPairedDeviceSync, so any other PairingService
    // implementation fails at once with an SMException carrying an Unsupported invalid-request
    // reason.
    if (this !is LegacyPairingServiceImpl) {
        throw SMException(
            SMError.InvalidRequest(
                InvalidRequestReason.Unsupported(
                    errorMessage = "addMcDevice() is only available on LegacyPairingServiceImpl"
                )
            )
        )
    }
    // The smart cast from the type check above makes throwIfDisposed and addPairedDeviceSync
    // callable here, and the disposal check runs before the device is added.
    this.throwIfDisposed(classNameForError = "PairingService", errorMessage = "addMcDevice() LegacyPairingServiceImpl is disposed")
    // Unlike removeMcDevice, there is no callback here because the add goes through the
    // synchronous method.
    addPairedDeviceSync(mcDevice = mcDevice)
}

/**
 * Removes a MobileCore device instance.
 *
 * @param [removeRemoteControlData]
 *   Optional flag to tell core whether any remote control data stored on the device should be removed.
 *   If true, remote control data is removed.
 *   If false, remote control data is kept.
 *   Defaults to true.
 * @param [result]
 *   A callback that is invoked as soon as the [Device] has been removed or an [SMError] has occurred.
 */
@Throws(SMException::class)
public fun PairingService.removeMcDevice(
    mcDevice: Device,
    removeRemoteControlData: Boolean = true,
    result: ((AsyncResult<Unit, SMError>) -> Unit)?,
) {
    // The lookup uses the current snapshot of pairedDevices and matches only on serial number, so
    // if two entries share a serial, only the first is removed. The outcome of a real removal
    // comes back through result from removePairedDevice.
    pairedDevices.value.firstOrNull { it.serialNumber == mcDevice.descriptor.serialNumber }
        ?.let { pairedDevice ->
            removePairedDevice(pairedDevice, removeRemoteControlData, result)
        } ?: run {
        // When no paired device matches, a DeviceNotPaired failure is sent to the callback at once
        // instead of being thrown. If result is null, the call does nothing.
        result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(InvalidArgumentReason.DeviceNotPaired("No PairedDevice found with serial number ${mcDevice.descriptor.serialNumber}"))))
    }
}

/**
 * The MobileCore [MobileCoreController] instance that this [GalvemexMobile] uses internally.
 */
public val GalvemexMobile.legacyMobileCoreController: MobileCoreController get() = legacyMobileCore

/**
 * Defaults are a main-looper Handler, a DefaultInfoRepository built from context, the default
 * loggers, bimodal blocking on and development HD support off. No serviceProvider is passed,
 * unlike requiredInterfaceLdsOf.
 */
fun requiredInterfaceOf(
    context: Context,
    handler: Handler = Handler(Looper.getMainLooper()),
    infoRepository: InfoRepository = DefaultInfoRepository(context),
    logger: Logger = DefaultLogger(),
    analyticsLogger: AnalyticsLogger = DefaultAnalyticsLogger(),
    fittingStateClientConfiguration: FittingStateClientConfiguration,
    consentProvider: ConsentProvider,
    blockBimodalDevices: Boolean = true,
    developmentHdSupport: Boolean = false,
    networkConfig: NetworkConfig,
    mobileCoreVariant: MobileCoreVariant,
) = RequiredInterface(
    context = context,
    handler =  handler,
    infoRepository = infoRepository,
    logger = logger,
    analyticsLogger = analyticsLogger,
    fittingStateClientConfiguration = fittingStateClientConfiguration,
    consentProvider = consentProvider,
    blockBimodalDevices = blockBimodalDevices,
    developmentHdSupport = developmentHdSupport,
    networkConfig = networkConfig,
    mobileCoreVariant = mobileCoreVariant,
)

/**
 * Like [requiredInterfaceOf], but routes remote control services through an [LdsServiceProvider].
 */
fun requiredInterfaceLdsOf(
    context: Context,
    handler: Handler = Handler(Looper.getMainLooper()),
    infoRepository: InfoRepository = DefaultInfoRepository(context),
    logger: Logger = DefaultLogger(),
    analyticsLogger: AnalyticsLogger = DefaultAnalyticsLogger(),
    fittingStateClientConfiguration: FittingStateClientConfiguration,
    consentProvider: ConsentProvider,
    blockBimodalDevices: Boolean = true,
    developmentHdSupport: Boolean = false,
    networkConfig: NetworkConfig,
    mobileCoreVariant: MobileCoreVariant,
): RequiredInterface {
    // The arguments match requiredInterfaceOf one for one. The only difference is the
    // LdsServiceProvider, which uses a new ServiceProviderImpl as its fallback and needs the same
    // context and variant to configure LdsManager.
    return RequiredInterface(
        context = context,
        handler =  handler,
        infoRepository = infoRepository,
        logger = logger,
        analyticsLogger = analyticsLogger,
        fittingStateClientConfiguration = fittingStateClientConfiguration,
        consentProvider = consentProvider,
        blockBimodalDevices = blockBimodalDevices,
        developmentHdSupport = developmentHdSupport,
        networkConfig = networkConfig,
        mobileCoreVariant = mobileCoreVariant,
        serviceProvider = LdsServiceProvider(
            defaultServiceProvider = ServiceProviderImpl(),
            context = context,
            mobileCoreVariant = mobileCoreVariant
        )
    )
}
