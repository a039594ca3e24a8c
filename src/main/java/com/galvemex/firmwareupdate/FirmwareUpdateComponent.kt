/*
 * Declares the public entry point of the firmware update. Callers observe per-device update states
 * and start requirement checks, trial checks, availability checks and the update, each answering
 * through callbacks. The companion's configure builds one implementation. A single connection
 * manager, with a three-second retry delay, is passed both to the writer factory and to the
 * component. The same shared preferences back the firmware cache, the update state storage and the
 * analytics record. The analytics service gets the phone context through a lambda, so that context
 * is rebuilt for each event instead of being fixed when configure runs.
 */
package com.galvemex.firmwareupdate

import android.content.SharedPreferences
import com.galvemex.firmwareupdate.connection.ConnectionManager
import com.galvemex.firmwareupdate.connection.ConnectionManagerLogger
import com.galvemex.firmwareupdate.datalogging.AnalyticsConsentProvider
import com.galvemex.firmwareupdate.datalogging.AnalyticsLogger
import com.galvemex.firmwareupdate.datalogging.AnalyticsLoggerService
import com.galvemex.firmwareupdate.datalogging.PhoneInfoProvider
import com.galvemex.firmwareupdate.di.FirmwareUpdateWriterFactory
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.getFirmwareProvider
import com.galvemex.firmwareupdate.extensions.toAnalyticsPhoneContext
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareRepository
import com.galvemex.firmwareupdate.firmwareproviders.helper.ProductVersionMapper
import com.galvemex.firmwareupdate.helpers.InfoAccessXmlParser
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.model.UpdateState
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata
import com.galvemex.firmwareupdate.preparation.DeviceDataReader
import com.galvemex.firmwareupdate.preparation.DeviceInformationReader
import com.galvemex.firmwareupdate.preparation.parser.InfoDbParser
import com.galvemex.firmwareupdate.requirements.RequirementsValidator
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.galvemex.firmwareupdate.update.FirmwareCache
import com.galvemex.firmwareupdate.update.UpdateStateStorage
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Firmware update of a set of hearing devices: requirement and trial checks, availability, and the
 * update itself. Results arrive through the callbacks, from the scope given to [configure].
 */
interface FirmwareUpdateComponent {
    /** The update state of each device, keyed by serial number. */
    val updateState: Flow<Map<String, UpdateState>>

    /**
     * Results are keyed by Condition, so the phone and each device get their own entry, each
     * holding either a ConditionState or an error.
     */
    fun checkRequirements(resultCallback: (Map<Condition, ResponseResult<ConditionState, FirmwareUpdateError>>) -> Unit)

    /** True when at least one device runs demo firmware. */
    fun checkIfDevicesAreTrialDevices(resultCallback: (ResponseResult<Boolean, FirmwareUpdateError>) -> Unit)

    /**
     * Keyed by serial number, with a result per device, so each device carries its own metadata or
     * error rather than one outcome standing for the whole call.
     */
    fun checkUpdateAvailability(resultCallback: (Map<String, ResponseResult<UpdateMetadata, FirmwareUpdateError>>) -> Unit)

    /**
     * progressCallback receives overall and per-device progress, and resultCallback receives the
     * outcome; a failure's serialNumberList names the devices it concerns.
     */
    fun update(progressCallback: (UpdateProgress) -> Unit, resultCallback: (ResponseResult<Unit, FirmwareUpdateError>) -> Unit)

    fun setTestingKey(key: String)

    /**
     * Undoes setTestingKey.
     */
    fun clearTestingKey()

    companion object {
        // Retry delay given to the one connection manager that all of this component's connections
        // share.
        private val CONNECTION_RETRIAL_DELAY = 3.seconds

        /**
         * Builds the component for [devices]; firmware, the update states and the analytics record
         * of an update under way are kept in [sharedPreferences].
         */
        fun configure(
            devices: Set<FirmwareUpdateDevice>,
            configuration: UpdateConfiguration,
            sharedPreferences: SharedPreferences,
            infoRepository: InfoAccess,
            logService: PrivacyLogger,
            analyticsLogger: AnalyticsLogger,
            consentProvider: AnalyticsConsentProvider,
            coroutineScope: CoroutineScope,
        ): FirmwareUpdateComponent {
            // One manager per component, passed to the writer factory and to the component itself,
            // so writers and the component work through the same instance.
            val connectionManager = ConnectionManager(CONNECTION_RETRIAL_DELAY, ConnectionManagerLogger(logService))
            // Build values are read once, when this object is constructed, and every phone context
            // built below reuses them.
            val phoneInfoProvider = PhoneInfoProvider()
            // The writer factory is handed over as a lazy value, so it is only constructed on
            // first use.
            return FirmwareUpdateComponentImpl(
                devices = devices,
                logService = logService,
                analyticsLoggerService = AnalyticsLoggerService(devices, analyticsLogger, consentProvider, sharedPreferences) {
                    // Invoked each time the analytics service builds an event, so the phone
                    // context reflects the configuration at that moment.
                    configuration.toAnalyticsPhoneContext(phoneInfoProvider)
                },
                coroutineScope = coroutineScope,
                firmwareRepository = FirmwareRepository(
                    configuration.languageCode,
                    FirmwareCache(sharedPreferences),
                    ProductVersionMapper(infoRepository),
                    configuration.getFirmwareProvider(logService),
                ),
                updateStateStorage = UpdateStateStorage(sharedPreferences),
                requirementsValidator = RequirementsValidator(
                    configuration.minHiBatteryPercentage,
                    configuration.minMobileBatteryPercentage,
                    configuration.currentMobileBatteryPercentage,
                ),
                firmwareUpdateWriterFactory = lazy { FirmwareUpdateWriterFactory(connectionManager) },
                deviceInformationReader = DeviceInformationReader(
                    logService,
                    InfoDbParser(infoRepository, InfoAccessXmlParser()),
                    DeviceDataReader(),
                ),
                connectionManager = connectionManager,
                logger = FirmwareUpdateComponentLogger(logService),
            )
        }
    }
}
