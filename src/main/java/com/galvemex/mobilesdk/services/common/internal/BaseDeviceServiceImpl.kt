/*
 * Base for device services that manage a fixed set of paired devices. It exposes the devices,
 * per-device states and the overall service state as observables. Start requests pass every start
 * validator before any pending stop is cancelled and the subclass work runs. The connection
 * service is started with callbacks that forward errors to errorCallback. Non-retryable errors
 * stop and dispose the service. The state observer is registered at most once, tracked by a token
 * that unregisterConnectionServiceEvents clears.
 */
package com.galvemex.mobilesdk.services.common.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.ConnectionFailureReason
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.isCrosTxDevice
import com.galvemex.mobilesdk.common.internal.logging.LogExtensions
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.ServiceStateStartServiceValidator
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.StartServiceValidator

/**
 * This is the base class for ServiceImplementations managing several side-specific paired devices.
 *
 * @param devicesToUse The paired devices to use
 * @param handler The callback handler to use
 * @param connectionService the connection service to use
 */
internal abstract class BaseDeviceServiceImpl(
    val devicesToUse: Set<PairedDevice>,
    handler: Handler,
    val connectionService: InternalConnectionService
) : DisposableServiceImpl(handler), DeviceService {

    override val devices: Observable<Set<PairedDevice>> =
        Observable(devicesToUse, handler)

    /**
     * Every device in devicesToUse begins as STOPPED, so two devices give a two-entry map with
     * both STOPPED.
     */
    override val deviceStates: Observable<Map<PairedDevice, DeviceState>> =
        Observable(createDefaultDeviceStateMap(devicesToUse), handler)

    override val serviceState: Observable<ServiceState> = Observable(ServiceState.STOPPED, handler)

    /**
     * Holds a pending stop request's callback; a later accepted start fails it with
     * RequestCanceled and clears it.
     */
    protected var stopResultCallback: ((AsyncResult<Unit, SMError>) -> Unit)? = null

    /**
     * Receives both start failures and runtime errors from the connection service; when null,
     * errors are only logged and checked for retryability.
     */
    protected var errorCallback: ((SMError) -> Unit)? = null

    /**
     * Created on first access; serviceState is declared above, so it is already initialized when
     * startServiceValidators reads this during construction.
     */
    protected val serviceStateStartServiceValidator: ServiceStateStartServiceValidator by lazy {
        ServiceStateStartServiceValidator(serviceState)
    }

    /**
     * Subclasses may override this to add checks; a start goes ahead only if none of them fails.
     */
    protected open val startServiceValidators: List<StartServiceValidator> =
        listOf(serviceStateStartServiceValidator)

    /**
     * Non-null while an observer is registered with the connection service state.
     */
    private var connectionServiceObserverToken: ObserverToken? = null

    protected fun checkAndStartService(
        result: ((AsyncResult<Unit, SMError>) -> Unit)?,
        work: () -> Unit
    ) {
        asyncCondCheckDisposed(TAG, "checkAndStartService()") {
            if (!canServiceStart(result))
                return@asyncCondCheckDisposed
            // This runs only after validation passes, so a rejected start leaves a pending stop
            // untouched.
            checkAndCancelStopServiceCallback()
            work()
        }
    }

    private fun canServiceStart(result: ((AsyncResult<Unit, SMError>) -> Unit)?): Boolean {
        PrivacyLoggerImpl.verbose(TAG, Public("canServiceStart()"))
        // none stops at the first failing validator, so result is invoked at most once. For
        // example, with validators [Success, Failure(e)], result receives e and this returns
        // false.
        return startServiceValidators.none { startServiceValidator ->
            with(startServiceValidator.validate()) {
                if (this is Result.Failure) {
                    result?.invoke(AsyncResult.Failure(this.error))
                    true
                } else false
            }
        }
    }

    private fun checkAndCancelStopServiceCallback() {
        stopResultCallback?.invoke(
            AsyncResult.Failure(SMError.RequestCanceled("Stop request aborted by a subsequent start request."))
        )
        stopResultCallback = null
    }

    /**
     * Starts the connection service and waits for the result
     *
     * @param result The callback method to inform the client about the result of the start service operation
     * This is an asynchronous callback.
     * @param onSuccess Invoked when the start process succeeds
     */
    protected fun startConnectionService(
        result: ((AsyncResult<Unit, SMError>) -> Unit)?,
        onSuccess: () -> Unit
    ) {
        // On success onSuccess runs; on failure the error also goes to errorCallback. In both
        // cases result receives the outcome afterwards.
        connectionService.start(resultCallback = { connectionResult ->
            when (connectionResult) {
                is AsyncResult.Success -> {
                    PrivacyLoggerImpl.verbose(TAG, Public("Received Success from starting ConnectionService"))
                    onSuccess()
                }
                is AsyncResult.Failure -> {
                    PrivacyLoggerImpl.error(TAG, Public("Received Failure from starting ConnectionService, reason: ${connectionResult.error}"))
                    errorCallback?.invoke(connectionResult.error)
                }
            }
            result?.invoke(connectionResult)
        }, errorCallback = { error ->
            errorCallback?.invoke(error)
            if (isNonRetryable(error)) {
                handleNonRetryableError(error)
            }
        })
    }

    private fun handleNonRetryableError(error: SMError) {
        // Only connection failures carry a device, so only they add a serial-number tag to the log
        // line.
        val logMessages = (error as? SMError.ConnectionFailure)
            ?.let { with(LogExtensions) { SerialNumber(it.device.serialNumber).toTagLog() } }
            ?: arrayOf()

        PrivacyLoggerImpl.error(TAG, *logMessages, Public("Error ${error::class.java.simpleName} is not retryable. Stopping Service..."))

        // An SMException thrown by stop is swallowed, so this error handler never throws back into
        // the connection service callback; disposal happens in stop's callback.
        try {
            stop {
                dispose()
            }
        } catch (e: SMException) {
            // NOP
        }
    }

    /**
     * Exactly two cases are non-retryable: incompatible firmware versions and a device set with
     * differing binaural group ids; every other error returns false.
     */
    private fun isNonRetryable(error: SMError): Boolean = when (error) {
        is SMError.ConnectionFailure -> when (error.reason) {
            is ConnectionFailureReason.IncompatibleFirmwareVersions -> true
            else -> false
        }
        is SMError.InvalidArgument -> when (error.reason) {
            is InvalidArgumentReason.InvalidDeviceSet -> {
                // The cast is needed because error.reason is read again through error rather than
                // through a smart-cast local.
                when ((error.reason as InvalidArgumentReason.InvalidDeviceSet).reason) {
                    is InvalidDeviceSetReason.DifferentBinauralGroupId -> true
                    else -> false
                }
            }
            else -> false
        }
        else -> false
    }

    protected fun observeConnectionServiceEvents(
        newConnectionState: (state: ServiceConnectionState) -> Unit
    ) {
        // Once disposed, nothing is registered.
        if (checkAndLogIfDisposed(TAG, "observeConnectionServiceEvents()"))
            return

        PrivacyLoggerImpl.verbose(TAG, Public("Registering to ConnectionService events"))

        // Checking the token means repeated calls keep a single observer.
        if (connectionServiceObserverToken == null) {
            connectionServiceObserverToken = connectionService.state.register({ state ->
                asyncCondLogDisposed(TAG, "observeConnectionServiceEvents()") {
                    newConnectionState(state)
                }
            })
        }
    }

    protected fun unregisterConnectionServiceEvents() {
        PrivacyLoggerImpl.verbose(TAG, Public("Unregistering from ConnectionService events"))
        // When no token is held this only logs; clearing the token lets
        // observeConnectionServiceEvents register again.
        connectionServiceObserverToken?.unregister()
        connectionServiceObserverToken = null
    }

    override fun dispose() {
        // The connection service is disposed before the base class disposal runs.
        connectionService.dispose()
        super.dispose()
    }

    private fun createDefaultDeviceStateMap(devices: Set<PairedDevice>): Map<PairedDevice, DeviceState> =
        devices.associateWith { DeviceState.STOPPED }.toMutableMap()

    /**
     * For an empty device set, anyDeviceIsCrosTx returns false and allDevicesAreCrosTx returns
     * true.
     */
    internal fun anyDeviceIsCrosTx() = devicesToUse.any { it.isCrosTxDevice() }
    internal fun allDevicesAreCrosTx() = devicesToUse.all { it.isCrosTxDevice() }
}
