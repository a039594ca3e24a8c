/*
 * Connects the SDK's firmware-update service interface to a FirmwareUpdateComponent. The
 * constructor converts the SDK configuration and paired devices into component types and, for
 * remote repositories, supplies an access-token callback. It then configures the component and
 * launches a coroutine that copies every component state map into the observable updateState. Each
 * check or update call runs inside asyncCondCheckDisposed, delegates to the component, and
 * converts the ResponseResult callback into an AsyncResult carrying an SMError. The top-level
 * converters at the end translate component metadata, release notes and errors into SDK objects.
 * dispose() runs the base disposal and then cancels the state-copying coroutine.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.FirmwareUpdateComponent
import com.galvemex.firmwareupdate.datalogging.AnalyticsConsentProvider
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.consents.RequiredConsentProviderImpl
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.DisposableServiceImpl
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateCondition
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConditionState
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateConfiguration
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateFailureReason
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateMetadata
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateRepositoryType
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateState
import com.galvemex.mobilesdk.services.firmwareupdate.UpdateProgress

import java.net.MalformedURLException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError as ComFirmwareUpdateError
import com.galvemex.firmwareupdate.model.firmwareavailability.ReleaseNote as ComReleaseNote
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata as ComUpdateMetadata
import com.galvemex.mobilesdk.services.firmwareupdate.ReleaseNote

/**
 * Construction has side effects. The init block configures the component and starts collecting its
 * states in coroutineScope, so a new instance already watches the devices. The constructor is
 * annotated as able to throw SMException or MalformedURLException.
 */
internal class FirmwareUpdateServiceImpl @Throws(SMException::class, MalformedURLException::class) constructor(
    private val pairedDevices: Set<PairedDevice>,
    updateConfiguration: FirmwareUpdateConfiguration,
    requiredInterface: RequiredInterface,
    sharedPreferences: SharedPreferences,
    infoRepository: InfoRepositoryForwardCompatibilityDecorator,
    private val coroutineScope: CoroutineScope,
    private val isAnyServiceUsingDevice: (Set<PairedDevice>) -> Boolean,
    private val nativeConnectionManager: NativeConnectionManager,
) : DisposableServiceImpl(requiredInterface.handler), FirmwareUpdateService {

    /**
     * Starts as an empty map and is written only by the collector launched in init. Each emission
     * replaces the whole map, keyed by the same strings as the component's state map, with each
     * value converted to an SDK state.
     */
    override val updateState: Observable<Map<String, FirmwareUpdateState>> = Observable(emptyMap(), handler)

    /**
     * This is a var so tests can swap in another component. In normal use init assigns it once,
     * and every service method reads it.
     */
    @VisibleForTesting
    var firmwareUpdateComponent: FirmwareUpdateComponent
    /**
     * Computed once in init from the configured repository type and passed into the component's
     * UpdateConfiguration.
     */
    private val compRepositoryType: UpdateConfiguration.RepositoryType
    /**
     * Holds the collector coroutine started in init. It stays null only until init launches it,
     * and dispose() cancels it.
     */
    private var updateStateJob: Job? = null

    init {
        // Local repository types are converted directly. Remote types also take the API base URL,
        // API key and user-agent header value from the network config, plus a callback the
        // component calls whenever it needs an access token. That callback launches a new
        // coroutine on coroutineScope for each request.
        compRepositoryType = when (val repositoryType = updateConfiguration.repositoryType) {
            is FirmwareUpdateRepositoryType.Local -> repositoryType.toCompRepositoryType()
            is FirmwareUpdateRepositoryType.Remote -> toCompRepositoryType(
                requiredInterface.networkConfig.apiBaseUrl,
                requiredInterface.networkConfig.apiKey,
                requiredInterface.networkConfig.userAgent.headerValue
            ) { result ->
                coroutineScope.launch {
                    // The token arrives through an asynchronous callback. Every branch below calls
                    // result exactly once: either with the token value or with a failure, so the
                    // component always gets an answer.
                    requiredInterface.networkConfig.authToken.getAccessToken {
                        when (it) {
                            is AsyncResult.Success -> result(ResponseResult.Success(it.result.value))
                            is AsyncResult.Failure -> {
                                // HTTP and network errors both become FirmwareUpdateError.Network
                                // tagged with the serial numbers of all paired devices. Every
                                // other SMError becomes a Generic error with a fixed message and
                                // an empty second argument.
                                when (val error = it.error) {
                                    is SMError.HttpError -> {
                                        // For example, code 401 with reason "Unauthorized" gives
                                        // "HttpError while getting access token, code:401, reason:
                                        // Unauthorized". The same text is logged and placed in the
                                        // returned error.
                                        val errorMessage =
                                            "HttpError while getting access token, code:${error.code}, reason: ${error.reason}"
                                        PrivacyLoggerImpl.error(getTAG(this), Public(errorMessage))
                                        result(
                                            ResponseResult.Failure(
                                                FirmwareUpdateError.Network(
                                                    Error(errorMessage),
                                                    pairedDevices.map { it.serialNumber }
                                                )
                                            )
                                        )
                                    }
                                    is SMError.NetworkError -> {
                                        // The exception is nullable, so a NetworkError without an
                                        // exception produces the text "reason:null".
                                        val errorMessage =
                                            "NetworkError while getting access token, reason:${error.exception?.message}"
                                        PrivacyLoggerImpl.error(getTAG(this), Public(errorMessage))
                                        result(
                                            ResponseResult.Failure(
                                                FirmwareUpdateError.Network(
                                                    Error(errorMessage),
                                                    pairedDevices.map { it.serialNumber }
                                                )
                                            )
                                        )
                                    }
                                    else -> {
                                        // This fallback covers every SMError other than HttpError
                                        // and NetworkError, and its message carries no error
                                        // details.
                                        PrivacyLoggerImpl.error(getTAG(this), Public("Error while getting an access token"))
                                        result(
                                            ResponseResult.Failure(
                                                FirmwareUpdateError.Generic(
                                                    "Error while getting an access token",
                                                    ""
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Receives only the devices that could be wrapped (see convertToFirmwareUpdateDevices),
        // the merged configuration, adapters for the info repository, logging and analytics, and
        // the consent provider. The shared coroutineScope is passed as the last positional
        // argument.
        firmwareUpdateComponent = FirmwareUpdateComponent.configure(
            devices = pairedDevices.convertToFirmwareUpdateDevices(),
            configuration = UpdateConfiguration(
                compRepositoryType,
                updateConfiguration.minMobileBatteryPercentage,
                updateConfiguration.minHiBatteryPercentage,
                updateConfiguration.languageCode,
                updateConfiguration.currentMobileBatteryPercentage,
                networkTypeProvider = updateConfiguration.firmwareUpdateNetworkTypeProvider()
            ),
            sharedPreferences = sharedPreferences,
            infoRepository = FirmwareUpdateInfoRepositoryAdapter(infoRepository),
            logService = FirmwareUpdateLogServiceAdapter(),
            analyticsLogger = FirmwareUpdateAnalyticsLoggerAdapter(requiredInterface.analyticsLogger),
            consentProvider = requiredInterface.toAnalyticsConsentProvider(),
            coroutineScope,
        )
        // Launched after configure because it reads firmwareUpdateComponent. If the component
        // drops a key from its state map, the key also disappears from updateState, because the
        // converted map replaces the old one. Collection continues until dispose() cancels this
        // job.
        updateStateJob = coroutineScope.launch {
            firmwareUpdateComponent.updateState.collect { states ->
                updateState.value = states.mapValues { it.value.convertCompUpdateStateToSdkObject() }
            }
        }
    }

    /**
     * Each condition key and each per-condition result is converted, and the list of pairs is
     * collected with toMap. If two conditions converted to the same SDK key, the later pair would
     * overwrite the earlier one.
     */
    @Throws(SMException::class)
    override fun checkRequirements(result: (Map<FirmwareUpdateCondition, AsyncResult<FirmwareUpdateConditionState, SMError>>) -> Unit) {
        asyncCondCheckDisposed(getTAG(this), "checkRequirements()") {
            firmwareUpdateComponent.checkRequirements { requirements ->
                result(
                    requirements.map { requirement ->
                        requirement.key.toFirmwareUpdateCondition() to requirement.value.toAsyncResultFirmwareUpdateConditionState()
                    }.toMap()
                )
            }
        }
    }

    /**
     * A Device condition becomes HiBatteryLevel carrying that device's serial number, and Mobile
     * becomes MobileBatteryLevel. The when has no else branch, so a new Condition subtype will not
     * compile until it is mapped here.
     */
    private fun Condition.toFirmwareUpdateCondition(): FirmwareUpdateCondition {
        return when (this) {
            is Condition.Device -> FirmwareUpdateCondition.HiBatteryLevel(this.serialNumber)
            Condition.Mobile -> FirmwareUpdateCondition.MobileBatteryLevel
        }
    }

    /**
     * A Failure keeps the component error but converts it with convertToSMError. A Success
     * converts its ConditionState to the SDK enum.
     */
    private fun ResponseResult<ConditionState, FirmwareUpdateError>.toAsyncResultFirmwareUpdateConditionState(): AsyncResult<FirmwareUpdateConditionState, SMError> {
        return when (this) {
            is ResponseResult.Failure -> AsyncResult.Failure(error.convertToSMError())
            is ResponseResult.Success -> AsyncResult.Success(result.toFirmwareUpdateConditionState())
        }
    }

    /**
     * A one-to-one mapping between the two enums with no else branch, so any added constant must
     * be handled here.
     */
    private fun ConditionState.toFirmwareUpdateConditionState(): FirmwareUpdateConditionState {
        return when (this) {
            ConditionState.PASSED -> FirmwareUpdateConditionState.PASSED
            ConditionState.FAILED -> FirmwareUpdateConditionState.FAILED
        }
    }

    /**
     * The component's Boolean outcome is passed on unchanged, and only its error type is
     * converted.
     */
    @Throws(SMException::class)
    override fun checkIfDevicesAreTrialDevices(result: (AsyncResult<Boolean, SMError>) -> Unit) {
        asyncCondCheckDisposed(getTAG(this), "checkIfDevicesAreTrialDevices()") {
            firmwareUpdateComponent.checkIfDevicesAreTrialDevices { trialDeviceCheckResult ->
                result(trialDeviceCheckResult.convertCompTrialDeviceCheck())
            }
        }
    }

    /**
     * The callback map keeps the component's string keys. Each entry is converted independently,
     * so one key can fail while others succeed.
     */
    @Throws(SMException::class)
    override fun checkUpdateAvailability(result: (Map<String, AsyncResult<FirmwareUpdateMetadata, SMError>>) -> Unit) {
        asyncCondCheckDisposed(getTAG(this), "checkUpdateAvailability()") {
            firmwareUpdateComponent.checkUpdateAvailability { results ->
                result(results.convertToAsyncResult())
            }
        }
    }

    /**
     * Before delegating, the update is refused if another service is using any of this service's
     * paired devices.
     */
    @Throws(SMException::class)
    override fun update(progress: (UpdateProgress) -> Unit, result: (AsyncResult<Unit, SMError>) -> Unit) {
        asyncCondCheckDisposed(getTAG(this), "update()") {
            // When the guard trips, the caller receives DeviceInUseByOtherService and the
            // component's update is never started. The labelled return exits only the lambda
            // passed to asyncCondCheckDisposed.
            if (isAnyServiceUsingDevice(pairedDevices)) {
                val errorMessage = "Device(s) being used by other services. Please stop and dispose all other services before calling update() again"
                PrivacyLoggerImpl.error(getTAG(this), Public(errorMessage))
                result(
                    AsyncResult.Failure(
                        SMError.FirmwareUpdateFailure(
                            FirmwareUpdateFailureReason.DeviceInUseByOtherService(errorMessage)
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }
            // Every progress event is converted before it is forwarded, and the final Unit result
            // becomes an AsyncResult.
            firmwareUpdateComponent.update({ updateProgress -> progress(updateProgress.convertCompUpdateProgressToSdkObject()) }) { results ->
                result(results.convertToAsyncResult())
            }
        }
    }

    /**
     * Unlike the check and update methods, this forwards directly to the component without the
     * asyncCondCheckDisposed wrapper. clearTestingKey below does the same.
     */
    override fun setTestingKey(key: String) {
        firmwareUpdateComponent.setTestingKey(key)
    }

    override fun clearTestingKey() {
        firmwareUpdateComponent.clearTestingKey()
    }

    /**
     * The base disposal runs first, then the collector is cancelled. From then on updateState
     * keeps its last value and no longer follows the component.
     */
    override fun dispose() {
        super.dispose()
        updateStateJob?.cancel()
    }

    /**
     * Wraps each paired device in a FirmwareUpdateDevice that shares the connection manager and
     * coroutine scope. If construction throws, the stack trace is logged and that device is
     * dropped. The resulting set can therefore be smaller than pairedDevices, or empty.
     */
    private fun Set<PairedDevice>.convertToFirmwareUpdateDevices(): Set<com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice> {
        return mapNotNull {
            try {
                FirmwareUpdateDevice(it, nativeConnectionManager, coroutineScope)
            } catch (e: Exception) {
                PrivacyLoggerImpl.error(
                    getTAG(this),
                    Public("Error creating the NativeFirmwareUpdateDevice ${e.stackTraceToString()}")
                )
                return@mapNotNull null
            }
        }.toSet()
    }

    /**
     * Combines the consent provider already held by the required interface with a
     * RequiredConsentProviderImpl built from its context.
     */
    private fun RequiredInterface.toAnalyticsConsentProvider(): AnalyticsConsentProvider {
        val requiredConsentProvider = RequiredConsentProviderImpl(context)
        return AnalyticsConsentProviderImpl(
            givenConsentProvider = consentProvider,
            requiredConsentProvider = requiredConsentProvider
        )
    }
}

/**
 * A Boolean success passes through as is, and a failure's error is converted with
 * convertToSMError.
 */
internal fun ResponseResult<Boolean, ComFirmwareUpdateError>.convertCompTrialDeviceCheck(): AsyncResult<Boolean, SMError> =
    when (this) {
        is ResponseResult.Success -> AsyncResult.Success(result)
        is ResponseResult.Failure -> AsyncResult.Failure(error.convertToSMError())
    }

/**
 * The success payload is Unit, so only the success or failure outcome and the converted error
 * survive.
 */
fun ResponseResult<Unit, ComFirmwareUpdateError>.convertToAsyncResult(): AsyncResult<Unit, SMError> =
    when (this) {
        is ResponseResult.Success -> AsyncResult.Success(Unit)
        is ResponseResult.Failure -> AsyncResult.Failure(error.convertToSMError())
    }

/**
 * Each map entry is converted independently under the same key. A Success whose result is null
 * still yields Success, with a null version and null release notes. Its severity comes from
 * calling convertCompReleaseSeverityToSdkObject on a null receiver.
 */
fun Map<String, ResponseResult<ComUpdateMetadata, ComFirmwareUpdateError>>.convertToAsyncResult(): Map<String, AsyncResult<FirmwareUpdateMetadata, SMError>> =
    mapValues {
        when (val result = it.value) {
            is ResponseResult.Success -> {
                val metadata = FirmwareUpdateMetadata(
                    result.result?.version,
                    result.result?.releaseSeverity.convertCompReleaseSeverityToSdkObject(),
                    result.result?.releaseNotes?.convertToReleaseNotes()
                )

                AsyncResult.Success(metadata)
            }
            is ResponseResult.Failure -> {
                AsyncResult.Failure(result.error.convertToSMError())
            }
        }
    }

/**
 * Copies each note field by field, in this order: release version, converted severity, language
 * code and content.
 */
private fun List<ComReleaseNote>.convertToReleaseNotes(): List<ReleaseNote> =
    map { ReleaseNote(
        it.firmwareReleaseVersion,
        it.releaseSeverity.convertCompReleaseSeverityToSdkObject(),
        it.languageCode,
        it.content) }


/**
 * Every component error becomes SMError.FirmwareUpdateFailure with the matching reason and the
 * same message. Generic wraps the text, so a message of "timeout" becomes "message: timeout | ".
 * ConnectionFailure is reported as BluetoothAdapterTurnedOff. The when has no else branch, so a
 * new error subtype must be mapped here before this compiles.
 */
fun ComFirmwareUpdateError.convertToSMError(): SMError.FirmwareUpdateFailure =
    when (this) {
        is ComFirmwareUpdateError.Generic -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.Generic("message: $message | "))
        is ComFirmwareUpdateError.InvalidAuthToken -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.InvalidAuthToken(message))
        is ComFirmwareUpdateError.NoFirmwareLocally -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.NoFirmwareLocally(message))
        is ComFirmwareUpdateError.Network -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.Network(message))
        is ComFirmwareUpdateError.DeviceBricked -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.DeviceBricked(message))
        is ComFirmwareUpdateError.DeviceConditionsUnsuitable -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.DeviceConditionsUnsuitable(message))
        is ComFirmwareUpdateError.MinMobileBatteryPercentageBelowThreshold -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.MinMobileBatteryPercentageBelowThreshold(message))
        is ComFirmwareUpdateError.MinHiBatteryPercentageBelowThreshold -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.MinHIBatteryPercentageBelowThreshold(message))
        is ComFirmwareUpdateError.OperationIsInProgress -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.OperationIsInProgress(message))
        is ComFirmwareUpdateError.ConnectionFailure -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.BluetoothAdapterTurnedOff(message))
    }
