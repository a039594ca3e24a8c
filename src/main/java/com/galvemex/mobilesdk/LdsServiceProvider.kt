/*
 * Service provider that routes remote control services to LDS-backed implementations when every
 * device in the set belongs to one of four listed brands. For the basic remote control service,
 * any device outside those brands sends the whole request to the wrapped default provider. For the
 * asynchronous remote support service, such a set is rejected with an SMException. Both LDS paths
 * configure the process-wide LdsManager, if it is not configured yet, before building the service.
 */
package com.galvemex.mobilesdk

import android.content.Context
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.lds.LdsManager
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.asyncremotesupport.AsynchronousRemoteSupportService
import com.galvemex.mobilesdk.services.asyncremotesupport.internal.LdsAsynchronousRemoteSupportServiceImpl
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.InfoRepositoryWrapper
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.ServiceProvider
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceBase
import com.galvemex.mobilesdk.services.remotecontrol.internal.LdsBasicRemoteControlServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import kotlinx.coroutines.CoroutineScope

/**
 * mobileCoreVariant defaults to LEGACY and is used only when configuring LdsManager. context is
 * used for the same step.
 */
internal class LdsServiceProvider(
        private val defaultServiceProvider: ServiceProvider,
        private val context: Context,
        private val mobileCoreVariant: MobileCoreVariant = MobileCoreVariant.LEGACY)
    : ServiceProvider {

    /**
     * Brands allowed on the LDS path, checked one device at a time with contains. A set that mixes
     * listed and unlisted brands counts as not LDS.
     */
    private val ldsRemoteBrands = listOf(
        MainBrand.SENNHEISER,
        MainBrand.UNITRON,
        MainBrand.HANSATON,
        MainBrand.VISTA
    )

    @Throws(SMException::class)
    override fun getBasicRemoteControlService(
        connectionManager: NativeConnectionManager,
        deviceSet: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        pairedDeviceStorage: Lazy<PairedDeviceStorage>,
        rcFactory: RemoteControlFactory,
        firmwareCompatibilityValidators: List<FirmwareCompatibilityConnectDeviceValidator>,
        coroutineScope: CoroutineScope,
        connectionService: ConnectionService
    ): BasicRemoteControlServiceBase {
        // One unlisted device is enough to use the default provider. For example, a SENNHEISER
        // device paired with a device of another brand gets the default service. An empty set
        // never enters the loop, so it gets the LDS service.
        deviceSet.forEach {
            if (!ldsRemoteBrands.contains(it.mainBrand)) {
                // forEach is inline, so this return leaves getBasicRemoteControlService itself and
                // not just the lambda.
                return defaultServiceProvider.getBasicRemoteControlService(
                    connectionManager,
                    deviceSet,
                    requiredInterface,
                    pairedDeviceStorage,
                    rcFactory,
                    firmwareCompatibilityValidators,
                    coroutineScope,
                    connectionService
                )
            }
        }
        PrivacyLoggerImpl.info(TAG, Public("Initialize LdsBasicRemoteControlService."))
        // LdsManager must be configured before the LDS service is constructed.
        initLdsIfRequired()
        return LdsBasicRemoteControlServiceImpl(deviceSet, requiredInterface, connectionService)
    }

    @Throws(SMException::class)
    override fun getAsynchronousRemoteSupportService(
        deviceSet: Set<PairedDevice>,
        requiredInterface: RequiredInterface,
        connectionService: ConnectionService
    ): AsynchronousRemoteSupportService {

        // There is no fallback here: any unlisted brand throws an UnsupportedDevice invalid-set
        // error. An empty set passes the check.
        deviceSet.forEach {
            if (!ldsRemoteBrands.contains(it.mainBrand)) {
                throw SMException(
                    SMError.InvalidArgument(
                        InvalidArgumentReason.InvalidDeviceSet(
                            InvalidDeviceSetReason.UnsupportedDevice()
                        )
                    )
                )
            }
        }
        PrivacyLoggerImpl.info(TAG, Public("Initialize LdsAsynchronousRemoteSupportServiceImpl."))

        // The same one-time LdsManager configuration as the basic service path.
        initLdsIfRequired()
        return LdsAsynchronousRemoteSupportServiceImpl(deviceSet, requiredInterface, connectionService)
    }

    @Throws(SMException::class)
    private fun initLdsIfRequired() {
        // The configured flag makes later calls skip setup. The setup reads GalvemexMobile.shared,
        // so the shared instance must already exist when the first LDS service is requested.
        if (!LdsManager.configured) {
            LdsManager.configure(
                context,
                InfoRepositoryWrapper(GalvemexMobile.shared.infoRepositoryForwardCompatibilityDecorator),
                mobileCoreVariant
            )
        }
    }
}
