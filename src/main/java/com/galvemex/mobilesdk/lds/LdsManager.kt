package com.galvemex.mobilesdk.lds

import android.content.Context
import com.galvemex.logandevicesupport.LDSFactory
import com.galvemex.logandevicesupport.LDSProvider
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.InfoRepositoryWrapper
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant

/**
 * LDS helper class that handles setup and managing the LDS internals for GalvemexMobile.
 *
 * @property sharedLdsFactoryInstance Shared LDSFactory instance.
 * @property connectionStateProviders Provider for information about the connection state of the
 * hearing instruments.
 */
internal class LdsManager {
    /**
     * All state lives in the companion object, so there is one factory and one provider map per
     * process.
     */
    internal companion object {
        private var sharedLdsFactoryInstance: LDSFactory? = null

        /**
         * Providers are keyed by the exact device set. A different set, even an overlapping one,
         * gets its own provider with fresh DISCONNECTED states. Nothing here removes entries.
         */
        val connectionStateProviders: MutableMap<Set<PairedDevice>, LdsDeviceConnectionStateProvider> = mutableMapOf()

        fun getConnectionStateProvider(devices: Set<PairedDevice>): LdsDeviceConnectionStateProvider {

            // An equal set returns the same provider, so state updates and observers share one
            // instance.
            return connectionStateProviders.getOrPut(devices) {
                LdsDeviceConnectionStateProvider(devices)
            }
        }

        /**
         * Getter for the shared LDSFactory instance
         *
         * @return The shared LDSFactory instance
         */
        val sharedLdsFactory: LDSFactory
            /**
             * Reading this before configure throws SMException instead of returning null.
             */
            @Throws(SMException::class)
            get() = sharedLdsFactoryInstance ?: throw SMException(
                    SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                    "The LdsManager must be initialized before its usage."
                            )
                    )
            )

        /**
         * Initializes the LDS with all the necessary components.
         *
         * @param context The application context
         * @param infoRepository Data structure containing information from the device vendor.
         * @throws SMException if the LdsManager is already configured.
         */
        @Throws(SMException::class)
        fun configure(
            context: Context,
            infoRepository: InfoRepositoryWrapper,
            mobileCoreVariant: MobileCoreVariant
        ) {
            // A second configure call throws and leaves the existing factory in place.
            if (sharedLdsFactoryInstance != null) {
                val message =
                    "The LdsManager has to be disposed explicitly before it can be re-initialized again."
                PrivacyLoggerImpl.debug(tag = getTAG(), message = Public(message))
                throw SMException(SMError.InvalidRequest(InvalidRequestReason.InvalidState(message)))
            }

            PrivacyLoggerImpl.info(
                tag = getTAG(),
                message = Public("Use existing GalvemexMobile instance.")
            )

            // The variant chooses the communicator, and only the NATIVE one receives a logger.
            val loganCom = when (mobileCoreVariant) {
                MobileCoreVariant.LEGACY -> LegacyLdsDeviceCommunicator()
                MobileCoreVariant.NATIVE -> NativeLdsDeviceCommunicator(LdsLogger())
            }

            sharedLdsFactoryInstance = LDSProvider(
                context = context,
                losDefaultsStorageKey = "GalvemexMobileLdsPreferences",
                loganCom = loganCom,
                accessPoint = LdsInfoAccessPoint(infoRepository),
                logger = LdsLogger()
            )
        }

        /**
         * Callers can check this before reading sharedLdsFactory, which throws while unset.
         */
        val configured: Boolean
            get() = sharedLdsFactoryInstance != null
    }
}
