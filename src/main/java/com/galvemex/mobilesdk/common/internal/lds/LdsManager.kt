package com.galvemex.mobilesdk.common.internal.lds

import android.content.Context
import com.galvemex.logandevicesupport.LDSFactory
import com.galvemex.logandevicesupport.LDSProvider
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.devicestorage.DeviceStorageWrapper

/**
 * Holds process-wide LDS state in the companion. configure must run before sharedLdsFactory is
 * read, and it cannot run again until the factory has been disposed.
 */
internal class LdsManager {
    companion object {

        private var sharedLdsFactoryInstance: LDSFactory? = null

        /**
         * Provides the shared LDSFactory instance.
         *
         * The method will throw an SMException with error reason "InvalidState" in case the LDSFactory instance was not yet initialized.
         * @return shared LDSFactory instance.
         */
        val sharedLdsFactory: LDSFactory
            get() = sharedLdsFactoryInstance
                ?: throw SMException(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState("The LdsManager must be initialized before its usage.")
                    )
                )

        /**
         * Returns true if the LdsManager was initialized.
         */
        val configured: Boolean
            get() = sharedLdsFactoryInstance != null
        /**
         * Caches providers under "<serviceId.name>_L<left serial>_R<right serial>", so callers
         * with the same devices and service share one provider instance.
         */
        val connectionStateProviders: MutableMap<String, LdsDeviceConnectionStateProvider> =
            mutableMapOf()

        /**
         * Configures the shared LDSFactory instance.
         *
         * The method will throw an SMException with error reason "InvalidState" in case the log and device support component was
         * previously initialized without disposing it.
         */
        fun configure(
            context: Context,
            infoRepository: InfoRepositoryForwardCompatibilityDecorator,
            deviceStorage: DeviceStorageWrapper
        ) {
            // A second configure throws instead of replacing the factory, so code already holding
            // the shared instance never finds it swapped underneath.
            if (sharedLdsFactoryInstance != null) {
                PrivacyLoggerImpl.debug(
                    getTAG(),
                    Public("The LdsManager has to be disposed explicitly before it can be re-initialized again.")
                )
                throw SMException(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            "The LdsManager has to be disposed explicitly before it can be re-initialized again."
                        )
                    )
                )
            }

            PrivacyLoggerImpl.info(getTAG(), Public("Use existing GalvemexMobile instance."))
            // The preferences file name is fixed, so LDS settings stored there carry over whenever
            // the factory is built again.
            sharedLdsFactoryInstance = LDSProvider(
                context = context,
                preferenceFilename = "GalvemexMobileLdsPreferences",
                deviceCommunicator = LdsDeviceCommunicator(
                    ldsLogger = LdsLogger(),
                    deviceStorage = deviceStorage
                ),
                infoAccessPoint = LdsInfoAccessPoint(infoRepository),
                logger = LdsLogger()
            )
        }

        /**
         * Retrieves an existing connection state provider for the given devices and LDS service id, or creates a new one if it doesn't exist.
         * The provider is cached based on a key generated from the serial numbers of the paired devices and the LDS service id.
         * @param devices The set of paired devices for which to get the connection state provider.
         * @param serviceId The LDS service id for which to get the connection state provider.
         * @return Existing or new instance of [LdsDeviceConnectionStateProvider].
         */
        fun getConnectionStateProvider(
            devices: Set<PairedDevice>,
            serviceId: LDSServiceId
        ): LdsDeviceConnectionStateProvider {
            val serialNumbersKey =
                generateDeviceSerialNumbersString(devices)
            // With serial numbers 123 (left) and 456 (right), the key is
            // "<serviceId.name>_L123_R456".
            val connectionStateProviderKey = "${serviceId.name}_${serialNumbersKey}"
            // A miss creates a new provider. Writing it back below stores the new entry; on a hit
            // it just rewrites the same value.
            val connectionStateProvider = connectionStateProviders[connectionStateProviderKey]
                ?: LdsDeviceConnectionStateProvider(devices, serviceId.name)

            connectionStateProviders[connectionStateProviderKey] = connectionStateProvider

            return connectionStateProvider
        }

        /**
         * Returns a key built from the serial numbers of the left and right device
         * in the form `L<left serial number>_R<right serial number>`.
         * A missing side contributes an empty serial number.
         * ```
         * L00000000600_R00000001600  : 2 devices
         * L_R                        : no devices at all
         * L_R00000001600             : only right device present
         * L00000001600_R             : only left device present
         * ```
         * @param devices The set of paired devices for which to get the serial numbers string.
         * @return A key string based on the devices set.
         */
        internal fun generateDeviceSerialNumbersString(devices: Set<PairedDevice>): String {
            // If several devices share a side, the first one found wins. A missing side adds an
            // empty serial, so left-only and right-only sets with the same serial give different
            // keys.
            val leftSerialNumber = devices.find { it.side == Side.LEFT }?.serialNumber ?: ""
            val rightSerialNumber = devices.find { it.side == Side.RIGHT }?.serialNumber ?: ""

            return "L$leftSerialNumber" + "_" + "R$rightSerialNumber"
        }
    }
}
