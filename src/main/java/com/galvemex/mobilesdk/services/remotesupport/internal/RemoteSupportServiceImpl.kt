/*
 * Implements the remote-support service on top of the statically accessed Factory of the
 * remote-support model. At construction it pushes configuration and managers into Factory. It
 * exposes conference, media, fitting, device and service state as Observables bound to the
 * handler, and translates observer callbacks from the underlying service into those states. Client
 * calls are wrapped in asyncCondCheckDisposed and reach Factory objects through asyncCond on the
 * handler. start validates the configuration and launches startRemoteSupportService on the scope;
 * status callbacks then move serviceState to RUNNING, run acceptCall at CALLING_HCP using what
 * setViewContainer stored, and finish STOPPED only after devices settle, while transferRid is an
 * independent HTTPS POST mapped to an AsyncResult.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DisabledSecurityMechanismsDeviceObject
import com.galvemex.communicationtypes.generated.SecurityMechanism
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.toInternetReachabilityStatus
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl as PrivacyLogger
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.toSerialNumberOrPublic
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.DisposableServiceImpl
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.remotesupport.CameraOrientation
import com.galvemex.mobilesdk.services.remotesupport.ConferenceState
import com.galvemex.mobilesdk.services.remotesupport.ConferenceStoppingReason
import com.galvemex.mobilesdk.services.remotesupport.ConferenceType
import com.galvemex.mobilesdk.services.remotesupport.ConnectionInfo
import com.galvemex.mobilesdk.services.remotesupport.HcpInfo
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportClientVideoState
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportConfiguration
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportFailureReason
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportService
import com.galvemex.mobilesdk.services.remotesupport.isOn
import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.manager.liveswitch.factory.RemoteSupportManagerFactory
import com.galvemex.remotesupport.model.conference.ConferenceAudioVideoObserver
import com.galvemex.remotesupport.model.connection.ConnectionObserver
import com.galvemex.remotesupport.model.device.Device as RsDevice
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.fitting.FittingObserver
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportObserver
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportState
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportStatus
import com.galvemex.remotesupport.model.session.SessionObserver

import java.io.IOException
import java.net.HttpURLConnection

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Acts as the public RemoteSupportService and, through the five observer interfaces, as the
 * listener the underlying service and its managers call back into. The default manager factory is
 * built from the same logging adapter and fitting-session reporting facility passed in, and
 * connectionProvider decides which HttpsURLConnection transferRid uses.
 */
internal class RemoteSupportServiceImpl(
    context: Context,
    handler: Handler,
    val networkConfig: NetworkConfig,
    val configuration: RemoteSupportConfiguration,
    val pairedDevices: Set<PairedDevice>,
    val deviceManager: RemoteSupportDeviceManager,
    val connectionManager: NativeConnectionManager,
    private val scope: CoroutineScope,
    private val remoteSupportLoggingFacilityAdapter: RemoteSupportLoggingFacilityAdapter = RemoteSupportLoggingFacilityAdapter("RSManager"),
    private val fittingSessionReportingFacility: FittingSessionReportingFacilityImpl = FittingSessionReportingFacilityImpl("RSFittingSessionReporting"),
    val remoteSupportManagerFactory: RemoteSupportManagerFactory = RemoteSupportManagerFactory(context, remoteSupportLoggingFacilityAdapter, fittingSessionReportingFacility),
    private val connectionProvider: UrlConnectionProvider = UrlConnectionProvider.DEFAULT
) : DisposableServiceImpl(handler), RemoteSupportService, RemoteSupportObserver,
    ConferenceAudioVideoObserver, FittingObserver, SessionObserver, ConnectionObserver {

    companion object {
        /**
         * Tag for the second logging adapter handed to Factory.set, kept apart from the
         * "RSManager" adapter given to the manager factory.
         */
        private const val RSMODEL_LOG_TAG = "RSModel"
    }

    /**
     * Starts Stopped and is rewritten by initializeRemoteSupportStatus, updateConferenceState and,
     * on a client stop, updateConferenceStateWhenClientStopsTheService.
     */
    override val conferenceState = Observable<ConferenceState>(ConferenceState.Stopped, handler)
    override val hcpInfo = Observable<HcpInfo?>(null, handler)
    override val fittingState = Observable<ServiceState>(ServiceState.STOPPED, handler)
    /**
     * Starts muted and changes only in didChangeAudioState; setClientAudioMuted just asks the
     * conference to toggle and never writes this directly.
     */
    override val clientAudioMuted = Observable(true, handler)
    override val clientVideoState = Observable<RemoteSupportClientVideoState>(
        RemoteSupportClientVideoState.On,
        handler
    )
    /**
     * Unlike audio and video, this is written directly by setClientCameraOrientation rather than
     * by an observer callback.
     */
    override val clientCameraOrientation = Observable(CameraOrientation.FRONT, handler)
    override val localVideoView = Observable<View?>(null, handler)
    /**
     * Holds only paired devices matched by serial number in updateDeviceState; devices reported by
     * the model that are not paired never appear here.
     */
    override val devices = Observable<Set<PairedDevice>>(emptySet(), handler)
    /**
     * The map inside is mutated in place by updateDeviceState and didRemoveDevice, which then call
     * notifyObservers because the Observable's value reference stays the same.
     */
    override val deviceStates = Observable<MutableMap<PairedDevice, DeviceState>>(mutableMapOf(), handler)
    /**
     * Moves STOPPED to STARTING in start, to RUNNING once an active status arrives, to STOPPING on
     * stop or a STOPPING status, and back to STOPPED only after devices settle in handleState.
     */
    override val serviceState = Observable(ServiceState.STOPPED, handler)

    /**
     * Per-device secure-communication flags keyed by serial number; initializeDevices copies them
     * onto reported devices, and both stopSynchronous and dispose clear the map.
     */
    internal val secureCommunicationAvailable = mutableMapOf<String, Boolean>()

    /**
     * Factory is accessed statically, so this fills the shared model objects that every later
     * Factory.remoteSupportService, Factory.conference, Factory.fitting and similar lookup relies
     * on; deviceManager fills four of the slots.
     */
    init {
        com.galvemex.remotesupport.model.factory.Factory.set(
            remoteSupportManagerFactory.conferenceManager,
            deviceManager,
            remoteSupportManagerFactory.fittingManager,
            deviceManager,
            deviceManager,
            remoteSupportManagerFactory.presenceManager,
            deviceManager,
            RemoteSupportLoggingFacilityAdapter(RSMODEL_LOG_TAG),
            remoteSupportLoggingFacilityAdapter
        )

        // Parameters are set after Factory.set so they go to the configuration it prepared; the
        // user agent here is the same header value transferRid sends.
        Factory.configuration.setParameter(configuration.signalingUrl, "ESOL_SIGNALING_URL")
        Factory.configuration.setParameter(configuration.apiKey, "BACKEND_API_KEY")
        Factory.configuration.setParameter(networkConfig.userAgent.headerValue, "USER_AGENT")
    }

    // view to insert local and remote video into
    private var view: ViewGroup? = null

    // initial audio and video mute states for the call
    private var audioMuted: Boolean? = null
    /**
     * view, audioMuted and videoMuted all stay null until setViewContainer runs, and acceptCall
     * treats any null among them as a setup error.
     */
    private var videoMuted: Boolean? = null

    // callback invoked once the service has stopped
    private var stopResultCallback: ((AsyncResult<Unit, SMError>) -> Unit)? = null

    // callback to be invoked when an error occurs
    private var errorCallback: ((SMError) -> Unit)? = null

    // data only configuration
    private var isDataOnly: Boolean = false

    /**
     * The conference only offers a toggle, so it is requested only when the wanted state differs
     * from clientAudioMuted; e.g. muted=true while clientAudioMuted is already true does nothing.
     * The observable changes later through didChangeAudioState.
     */
    @Throws(SMException::class)
    override fun setClientAudioMuted(muted: Boolean) = asyncCondCheckDisposed(TAG, "setClientAudioMuted()") {
        // Media changes are refused, with only a warning, outside a started audio/video
        // conference; see canHandleMediaOperations.
        if (!canHandleMediaOperations()) {
            PrivacyLogger.warning(TAG, Public("Can not change audio mute state, conference not started."))
            return@asyncCondCheckDisposed
        }

        if (clientAudioMuted.value != muted) {
            asyncCond(handler) {
                Factory.conference?.toggleAudio()
            }
        }
    }

    /**
     * Same toggle-on-difference rule as audio: with clientVideoState On and on=false, isOn
     * differs, so toggleVideo is requested and didChangeVideoState later reports Off.
     */
    @Throws(SMException::class)
    override fun setClientVideoOn(on: Boolean) = asyncCondCheckDisposed(TAG, "setClientVideoOn()") {
        if (!canHandleMediaOperations()) {
            PrivacyLogger.warning(TAG, Public("Can not change video mute state, conference not started."))
            return@asyncCondCheckDisposed
        }

        if (clientVideoState.value.isOn != on) {
            asyncCond(handler) {
                Factory.conference?.toggleVideo()
            }
        }
    }

    @Throws(SMException::class)
    override fun setClientCameraOrientation(orientation: CameraOrientation)
    = asyncCondCheckDisposed(TAG, "setClientCameraOrientation()") {
        if (!canHandleMediaOperations()) {
            PrivacyLogger.warning(TAG, Public("Can not change camera orientation, conference not started."))
            return@asyncCondCheckDisposed
        }

        // useNextVideoDevice moves to the next camera rather than choosing one, so it is called
        // only when the requested orientation differs from the recorded one; calling it for an
        // equal value would switch away from the camera wanted.
        if (clientCameraOrientation.value != orientation) {
            asyncCond(handler) {
                Factory.conference?.useNextVideoDevice()
            }
            // Set immediately rather than from a callback, so the observable shows the request
            // even before the conference has switched camera.
            clientCameraOrientation.value = orientation
        }
    }

    /**
     * Has to run before the status reaches CALLING_HCP, since the stored values are read only in
     * acceptCall; the mute flags are the initial media states of the call.
     */
    @Throws(SMException::class)
    override fun setViewContainer(viewContainer: ViewGroup, audioMuted: Boolean, videoMuted: Boolean)
    = asyncCondCheckDisposed(TAG, "setViewContainer()") {

        PrivacyLogger.verbose(TAG, Public("Set view container."))

        this.view = viewContainer
        this.audioMuted = audioMuted
        this.videoMuted = videoMuted
    }

    /**
     * Triggered by CALLING_HCP from both initializeRemoteSupportStatus and updateConferenceState.
     * The fields are copied into locals so the null check below can smart-cast them.
     */
    private fun acceptCall() = asyncCondCheckDisposed(TAG, "acceptCall()") {
        val audioMuted = audioMuted
        val videoMuted = videoMuted
        val viewContainer = view

        if (viewContainer == null || audioMuted == null || videoMuted == null) {
            PrivacyLogger.error(TAG, Public("View container, audioMuted or videoMuted not set."))

            // Missing setup aborts the whole service: stop is requested and errorCallback receives
            // stop's own error when stop fails, or an InvalidState error when it succeeds, so an
            // error is reported either way.
            stop {
                errorCallback?.invoke(
                    when (it) {
                        is AsyncResult.Failure -> it.error
                        is AsyncResult.Success -> SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState("View container, audioMuted or videoMuted not set.")
                        )
                    }
                )
            }

            return@asyncCondCheckDisposed
        }

        // The HCP is accepted first and the fitting, conference audio/video and session observers
        // are registered afterwards, all inside one handler block so they run in that order.
        asyncCond(handler) {
            Factory.remoteSupportService?.acceptHcpWithViewAndMedia(
                viewContainer, audioMuted, videoMuted
            )

            Factory.fitting?.registerObserver(this)
            Factory.conference?.registerAudioVideoObserver(this)
            Factory.session?.register(this)
        }
    }

    /**
     * Posts the RID to the backend and reports through callback once on each path: a malformed
     * RID, the mapped HTTP status, or any exception thrown while building or sending the request.
     */
    @Throws(SMException::class)
    override fun transferRid(
        rid: String,
        callback: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        PrivacyLogger.info(TAG, Public("Transfer RID."))

        asyncCondCheckDisposed(TAG, "transferRid()") {
            try {
                PrivacyLogger.verbose(TAG, Public("Transfer RID request."))

                // validateAndURLEncode signals a bad RID with IllegalArgumentException; catching
                // it here yields InvalidRid with the raw rid instead of the generic InternalError
                // from the outer catch.
                val escapedRid = try {
                    validateAndURLEncode(rid)
                } catch (e: IllegalArgumentException) {
                    callback.invoke(
                        AsyncResult.Failure(
                            SMError.RemoteSupportFailure(
                                RemoteSupportFailureReason.InvalidRid(
                                    rid,
                                    "RID is malformed"
                                )
                            )
                        )
                    )
                    return@asyncCondCheckDisposed
                }

                val url = RemoteSupportServiceURLProvider.transferRID(escapedRid, configuration)

                // The connection comes from the injectable provider and is fully configured before
                // handleConnectionResponse reads responseCode, which is what sends the request.
                val urlConnection = connectionProvider.connectionForUrl(url)
                // POST with caching off; the apiKey, the bearer token from configuration and the
                // user agent are added on every request.
                urlConnection.requestMethod = "POST"
                urlConnection.useCaches = false
                urlConnection.addRequestProperty("apiKey", configuration.apiKey)
                urlConnection.addRequestProperty("authorization", "Bearer ${configuration.authorizationToken}")
                urlConnection.addRequestProperty("User-Agent", networkConfig.userAgent.headerValue)

                handleConnectionResponse(urlConnection, rid, "transfer RID", callback)
            } catch (e: Exception) {
                val reason = "Failed to transfer RID. Exception message: ${e.message}"
                PrivacyLogger.error(TAG, Public("$this $reason"))
                callback.invoke(
                    AsyncResult.Failure(
                        SMError.RemoteSupportFailure(
                            RemoteSupportFailureReason.InternalError(reason, e)
                        )
                    )
                )
            }
        }
    }

    /**
     * Maps the HTTP status to a result: only 204 succeeds. Other 2xx codes, 500 and unlisted codes
     * give ServerError, 400 and 404 give InvalidRid with the original rid, 401 gives
     * AuthenticationError and 403 AuthorizationError. Every branch logs the reason publicly and
     * the response body only as Private.
     */
    @Throws(IOException::class)
    private fun handleConnectionResponse(
        connection: HttpsURLConnection,
        rid: String,
        operation: String,
        callback: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        when (connection.responseCode) {
            HttpURLConnection.HTTP_NO_CONTENT -> {
                PrivacyLogger.debug(TAG, Public("$this $operation success: 204 (success)"))
                // The body is read even on 204 so it can be logged; its content goes only to a
                // Private log entry and never into the result.
                val responseBody = responseBody(connection)
                PrivacyLogger.debug(TAG, Private("$this $responseBody"))

                callback.invoke(AsyncResult.Success(Unit))
            }
            in 200 until 204,
            in 205 until 300 -> {
                // The two ranges cover 200 to 203 and 205 to 299, so every 2xx except 204 lands
                // here; e.g. 201 gives "Failed to transfer RID. Unexpected success response.
                // Response Code: 201".
                val reason =
                    "Failed to $operation. Unexpected success response. Response Code: ${connection.responseCode}"
                PrivacyLogger.debug(TAG, Public("$this $reason"))
                val responseBody = responseBody(connection)
                PrivacyLogger.debug(TAG, Private("$this $responseBody"))

                callback.invoke(
                    AsyncResult.Failure(
                        SMError.RemoteSupportFailure(
                            RemoteSupportFailureReason.ServerError(
                                reason
                            )
                        )
                    )
                )
            }
            // 400 means the backend rejected the data and is reported as InvalidRid with the
            // original, unencoded rid.
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                val reason =
                    "Failed to $operation. Data passed to the backend was invalid. Response Code: ${HttpURLConnection.HTTP_BAD_REQUEST} (bad request)"
                PrivacyLogger.debug(TAG, Public("$this $reason"))
                val responseBody = responseBody(connection)
                PrivacyLogger.debug(TAG, Private("$this $responseBody"))

                callback.invoke(
                    AsyncResult.Failure(
                        SMError.RemoteSupportFailure(
                            RemoteSupportFailureReason.InvalidRid(
                                rid,
                                reason
                            )
                        )
                    )
                )
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                val reason =
                    "Failed to $operation. No valid JWT is provided or token has expired. Response Code: ${HttpURLConnection.HTTP_UNAUTHORIZED} (forbidden)"
                PrivacyLogger.debug(TAG, Public("$this $reason"))
                val responseBody = responseBody(connection)
                PrivacyLogger.debug(TAG, Private("$this $responseBody"))

                callback.invoke(
                    AsyncResult.Failure(
                        SMError.RemoteSupportFailure(
                            RemoteSupportFailureReason.AuthenticationError(
                                reason
                            )
                        )
                    )
                )
            }
            HttpURLConnection.HTTP_FORBIDDEN -> {
                val reason =
                    "Failed to $operation. Valid token was provided, but does not have permissions to access the resource. Response Code: ${HttpURLConnection.HTTP_FORBIDDEN} (unauthorized)"
                PrivacyLogger.debug(TAG, Public("$this $reason"))
                val responseBody = responseBody(connection)
                PrivacyLogger.debug(TAG, Private("$this $responseBody"))

                callback.invoke(
                    AsyncResult.Failure(
                        SMError.RemoteSupportFailure(
                            RemoteSupportFailureReason.AuthorizationError(
                                reason
                            )
                        )
                    )
                )
            }
            // 404 is also reported as InvalidRid, so callers tell it apart from 400 only by the
            // message, not by the reason type.
            HttpURLConnection.HTTP_NOT_FOUND -> {
                val reason =
                    "Failed to $operation. The RID is invalid. Either the distributor is blacklisted or the RID data is missing. Response Code: ${HttpURLConnection.HTTP_NOT_FOUND} (not found)"
                PrivacyLogger.debug(TAG, Public("$this $reason"))
                val responseBody = responseBody(connection)
                PrivacyLogger.debug(TAG, Private("$this $responseBody"))

                callback.invoke(
                    AsyncResult.Failure(
                        SMError.RemoteSupportFailure(
                            RemoteSupportFailureReason.InvalidRid(
                                rid,
                                reason
                            )
                        )
                    )
                )
            }
            HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                val reason =
                    "Failed to $operation. Server internal, unhandled error. Should not happen and needs to be investigated on the backend side. Response Code ${HttpURLConnection.HTTP_INTERNAL_ERROR} (internal error)"
                PrivacyLogger.debug(TAG, Public("$this $reason"))
                val responseBody = responseBody(connection)
                PrivacyLogger.debug(TAG, Private("$this $responseBody"))

                callback.invoke(
                    AsyncResult.Failure(
                        SMError.RemoteSupportFailure(
                            RemoteSupportFailureReason.ServerError(
                                reason
                            )
                        )
                    )
                )
            }
            else -> {
                // Everything else, e.g. 302 or 503, becomes a generic ServerError with the numeric
                // code in the message.
                val reason = "Failed to $operation. Unexpected server error: ${connection.responseCode}"
                PrivacyLogger.debug(TAG, Public("$this $reason"))
                val responseBody = responseBody(connection)
                PrivacyLogger.debug(TAG, Private("$this $responseBody"))

                callback.invoke(
                    AsyncResult.Failure(
                        SMError.RemoteSupportFailure(
                            RemoteSupportFailureReason.ServerError(
                                reason
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * A null connectionInfo is accepted but changes nothing; otherwise signal strength and the
     * derived internet reachability are pushed to the underlying service in that order.
     */
    @Throws(SMException::class)
    override fun setConnectionInfo(connectionInfo: ConnectionInfo?) {
        PrivacyLogger.info(TAG, Public("Set connection info."))

        asyncCondCheckDisposed(TAG, "setConnectionInfo()") {
            asyncCond(handler) {
                // Without an underlying service the update is dropped silently rather than
                // reported.
                val service = Factory.remoteSupportService ?: return@asyncCond
                if (connectionInfo == null) return@asyncCond

                service.setConnectionStrength(connectionInfo.signalStrength)

                val status = connectionInfo.toInternetReachabilityStatus()
                service.setInternetReachability(status)
            }
        }
    }

    /**
     * The charge is forwarded unchanged; no range check is applied here, and it is dropped if no
     * underlying service exists.
     */
    @Throws(SMException::class)
    override fun setMobileBatteryCharge(charge: Double) {
        PrivacyLogger.info(TAG, Public("Set mobile battery charge to $charge."))

        asyncCondCheckDisposed(TAG, "setMobileBatteryCharge()") {
            asyncCond(handler) {
                val service = Factory.remoteSupportService ?: return@asyncCond

                service.setBatteryStatus(charge)
            }
        }
    }

    @Throws(SMException::class)
    override fun setApplicationInBackground(value: Boolean) {
        PrivacyLogger.info(TAG, Public("Set application background mode to $value."))

        asyncCondCheckDisposed(TAG, "setApplicationInBackground()") {
            asyncCond(handler) {
                val service = Factory.remoteSupportService ?: return@asyncCond

                service.setApplicationInBackground(value)
            }
        }
    }

    /**
     * Like the other status setters, the value is dropped without error when Factory has no remote
     * support service.
     */
    @Throws(SMException::class)
    override fun setInterruption(value: Boolean) {
        PrivacyLogger.info(TAG, Public("Set interruption to $value."))

        asyncCondCheckDisposed(TAG, "setInterruption()") {
            asyncCond(handler) {
                val service = Factory.remoteSupportService ?: return@asyncCond

                service.setInterruption(value)
            }
        }
    }

    /**
     * Checks run in order: a non-blank rendezvous ID, a non-blank token, a state other than
     * STARTING or RUNNING, and an available Factory.remoteSupportService. Each failure calls
     * callback with a Failure and leaves state and errorCallback untouched.
     */
    override fun start(callback: ((AsyncResult<Unit, SMError>) -> Unit)?, errorCallback: ((SMError) -> Unit)?) {
        PrivacyLogger.info(TAG, Public("Start remote support service."))

        asyncCondCheckDisposed(TAG, "start()") {
            // Null rendezvousIds become an empty list and blank entries are dropped; e.g. ["", "
            // ", "abc"] leaves ["abc"], while ["", " "] fails with "Rendezvous ID is empty".
            val validRendezvousIds: List<String> =
                configuration.rendezvousIds?.filter { !it.isBlank() } ?: listOf()

            if (validRendezvousIds.isEmpty()) {
                logAndInvokeInvalidConfiguration("Rendezvous ID is empty", callback)
                return@asyncCondCheckDisposed
            }

            if (configuration.authorizationToken.isBlank()) {
                logAndInvokeInvalidConfiguration("Invalid authorization token provided.", callback)
                return@asyncCondCheckDisposed
            }

            // STOPPING and STOPPED pass this check, so a start can be issued while a stop is still
            // waiting for devices to settle.
            if (serviceState.value == ServiceState.STARTING || serviceState.value == ServiceState.RUNNING) {
                logAndInvokeInvalidState("Service is already running.", callback)
                return@asyncCondCheckDisposed
            }

            // Checked after configuration and state, so those errors are reported first even when
            // Factory has no service yet.
            val service = Factory.remoteSupportService
            if (service == null) {
                logAndInvokeInvalidConfiguration("Underlying service not initialized.", callback)
                return@asyncCondCheckDisposed
            }

            PrivacyLogger.verbose(TAG, Public("Starting RemoteSupportService..."))

            // errorCallback is replaced only after validation passes; serviceState becomes
            // STARTING before the launch so a second start arriving meanwhile is rejected as
            // already running.
            this@RemoteSupportServiceImpl.errorCallback = errorCallback
            serviceState.value = ServiceState.STARTING

            val jwt = configuration.authorizationToken
            // The actual start runs as a coroutine on scope and callback is handed to
            // startRemoteSupportService; handleState cancels the scope's children again when
            // STOPPED is handled.
            scope.launch {
                startRemoteSupportService(this@RemoteSupportServiceImpl, jwt, validRendezvousIds, callback)
            }
        }
    }

    /**
     * Reads every paired device concurrently on scope and waits for all of them; the result is the
     * first failure in pairedDevices iteration order, or success when all succeed or the set is
     * empty.
     */
    internal suspend fun readSecureCommunicationCapabilities(): Result<Unit> {
        val failure = pairedDevices.map { device ->
            scope.async {
                readSecureCommunicationCapabilitiesResult(device, this@RemoteSupportServiceImpl)
            }
        }.awaitAll().firstNotNullOfOrNull { it.exceptionOrNull() }

        return if (failure != null) Result.failure(failure) else Result.success(Unit)
    }

    /**
     * Returns true when the disabled-mechanisms object does not have the
     * PROTECTED_BREACH_OF_MEDICAL_SAFETY bit set. A failed read, getOrThrow, or a
     * ClassCastException from an unexpected object type all become a failed Result through
     * runCatching.
     */
    internal suspend fun readSecureCommunicationSupported(device: Device): Result<Boolean> {
        return runCatching {
            val samAccess = device.samAccess
            val deviceObject = samAccess.read(
                SingularSamReadRequest(
                    DeviceObjectId.DISABLED_SECURITY_MECHANISMS
                )
            ).getOrThrow()

            val securityObject = deviceObject as DisabledSecurityMechanismsDeviceObject
            // Infix and binds tighter than ==, so this evaluates (value and bit) == 0; any other
            // bits in value do not affect the outcome.
            securityObject.content.securityMechanism.value and SecurityMechanism.PROTECTED_BREACH_OF_MEDICAL_SAFETY.value == 0
        }
    }

    /**
     * Logs at error level and reports InvalidConfiguration; with a null callback the failure is
     * only logged.
     */
    private fun logAndInvokeInvalidConfiguration(
        message: String,
        callback: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        PrivacyLogger.error(TAG, Public(message))

        callback?.invoke(
            AsyncResult.Failure(
                SMError.RemoteSupportFailure(
                    RemoteSupportFailureReason.InvalidConfiguration(
                        message
                    )
                )
            )
        )
    }

    /**
     * Used for lifecycle misuse and reports InvalidRequest with InvalidState rather than a
     * RemoteSupportFailure.
     */
    private fun logAndInvokeInvalidState(message: String, callback: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLogger.error(TAG, Public(message))

        callback?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(message))))
    }

    /**
     * On success the callback is not called right away: stopSynchronous stores it and handleState
     * invokes it once STOPPED arrives and devices have settled.
     */
    override fun stop(callback: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLogger.info(TAG, Public("Stop remote support service."))
        asyncCondCheckDisposed(TAG, "stop()") {
            stopSynchronous(callback)
        }
    }

    /**
     * Shared by stop and dispose; off the handler's looper it refuses to run and reports
     * InvalidState instead.
     */
    private fun stopSynchronous(callback: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        if (handler.looper != Looper.myLooper()) {
            logAndInvokeInvalidState("stopSynchronous() must be called on the handler thread", callback)
            return
        }

        PrivacyLogger.verbose(TAG, Public("Stopping remote support service..."))
        // The cache is cleared before the disposed and state checks, so even a rejected stop drops
        // the cached flags.
        secureCommunicationAvailable.clear()

        if (checkAndLogIfDisposed(TAG, "stop()")) {
            logAndInvokeInvalidState("Cannot stop the RemoteSupportService, reason: service is disposed", callback)
            return
        }

        // Only STARTING and RUNNING can be stopped; e.g. a second stop while STOPPING fails with
        // "Service is not running" and keeps the first stored callback.
        if (serviceState.value != ServiceState.RUNNING && serviceState.value != ServiceState.STARTING) {
            logAndInvokeInvalidState("Service is not running", callback)
            return
        }

        // The conference is marked Stopping with ClientHungUp before serviceState changes, so
        // observers see the client as the cause.
        updateConferenceStateWhenClientStopsTheService()

        // Read before the next line overwrites the state. When still STARTING the underlying stop
        // is deferred: handleState finds STOPPING on the next active status and issues the stop
        // then.
        val shouldStopRemoteSupportService = serviceState.value == ServiceState.RUNNING
        serviceState.value = ServiceState.STOPPING

        // Replaces any earlier stored callback; handleState's STOPPED branch invokes it once and
        // clears it.
        stopResultCallback = callback

        if (shouldStopRemoteSupportService) {
            // Only a RUNNING service unregisters the connection observer and asks the underlying
            // service to stop here.
            Factory.connection?.unregisterObserver(this)
            Factory.remoteSupportService?.stop()
        }
    }

    /**
     * Only active conference states move to Stopping(ClientHungUp); Stopping and Stopped are left
     * as they are, so a reason already set by the HCP or an error is kept.
     */
    private fun updateConferenceStateWhenClientStopsTheService() =
        when (conferenceState.value) {
            ConferenceState.Starting,
            is ConferenceState.VerifyingPin,
            ConferenceState.Restarting,
            is ConferenceState.Started -> {
                conferenceState.value = ConferenceState.Stopping(ConferenceStoppingReason.ClientHungUp)
            }
            is ConferenceState.Stopping,
            ConferenceState.Stopped -> {
                /* Already stopping or stopped */
            }
        }

    /**
     * Asks the conference, fitting, connection and session components to drop this observer; a
     * component Factory does not have is skipped.
     */
    private fun unregisterAllEvents() {
        PrivacyLogger.info(TAG, Public("Unregister all events."))

        asyncCond(handler) {
            Factory.conference?.unregisterAudioVideoObserver(this)
            Factory.fitting?.unregisterObserver(this)
            Factory.connection?.unregisterObserver(this)
            Factory.session?.unregister(this)
        }
    }

    /**
     * Runs through syncCond on the handler; once disposed, a further call only logs a warning.
     */
    override fun dispose() = syncCond(handler) {
        if (disposed) {
            PrivacyLogger.warning(TAG, Public("Already disposed."))
            return@syncCond
        }

        PrivacyLogger.info(TAG, Public("Disposing RemoteSupportService."))
        secureCommunicationAvailable.clear()

        // The conference, fitting, connection and session registrations are dropped before
        // stopping, and stopSynchronous(null) passes no callback, so its outcome is only logged.
        unregisterAllEvents()

        stopSynchronous(null)

        // super.dispose comes last so checkAndLogIfDisposed in stopSynchronous does not reject the
        // stop above.
        super.dispose()
    }

    /**
     * Initial status snapshot. Any non-STOPPED state promotes STARTING to RUNNING; the mapping
     * mirrors updateConferenceState except that STOPPING is always HcpHungUp and STOPPED
     * unregisters nothing. Returns true.
     */
    override fun initializeRemoteSupportStatus(status: RemoteSupportStatus) = syncCond(handler) {
        PrivacyLogger.info(TAG, Public("initializeRemoteSupportStatus( "), Private("$status )"))

        if (serviceState.value == ServiceState.STARTING && status.state != RemoteSupportState.STOPPED) {
            serviceState.value = ServiceState.RUNNING
        }

        val newState = when (status.state) {
            RemoteSupportState.STOPPED -> ConferenceState.Stopped
            RemoteSupportState.STARTING, RemoteSupportState.LOOKING_FOR_HCP -> ConferenceState.Starting
            RemoteSupportState.CALLING_HCP -> {
                // Calling acceptCall from the snapshot too means a call already ringing when
                // observation begins is still accepted.
                acceptCall()
                ConferenceState.Starting
            }
            // The PIN comes from the conference manager's configuration, not from
            // verificationCodeGenerated, which ignores its argument.
            RemoteSupportState.VERIFYING_PIN_CODE -> ConferenceState.VerifyingPin(
                pinCode = remoteSupportManagerFactory.conferenceManager.verificationCodeFromConfiguration()
            )
            RemoteSupportState.RESTARTING -> ConferenceState.Restarting
            RemoteSupportState.CONFERENCE -> {
                if (isDataOnly) {
                    ConferenceState.Started(ConferenceType.DATA_ONLY)
                } else {
                    ConferenceState.Started(ConferenceType.AUDIO_VIDEO)
                }
            }
            RemoteSupportState.STOPPING -> ConferenceState.Stopping(ConferenceStoppingReason.HcpHungUp)
        }

        conferenceState.value = newState

        updateHcpInfo(status)
        true
    }

    /**
     * The flag decides DATA_ONLY versus AUDIO_VIDEO the next time CONFERENCE is mapped; an already
     * published Started state is not rewritten.
     */
    override fun dataOnlyStatus(isDataOnly: Boolean) {
        this.isDataOnly = isDataOnly
    }

    /**
     * A non-null error is forwarded to errorCallback as InternalError first; then HCP info,
     * conference state and service state are updated in that order.
     */
    override fun didChangeRemoteSupportStatus(status: RemoteSupportStatus, error: RemoteSupportError?) {
        asyncCondLogDisposed(TAG, "didChangeRemoteSupportStatus()") {
            PrivacyLogger.info(TAG, Public("didChangeRemoteSupportStatus( "), Private("$status,"), Public("$error )"))

            error?.let {
                errorCallback?.invoke(
                    SMError.RemoteSupportFailure(
                        RemoteSupportFailureReason.InternalError(
                            it.errorMsg,
                            it.throwable
                        )
                    )
                )
            }

            updateHcpInfo(status)
            updateConferenceState(status, error)
            handleState(status.state)
        }
    }

    /**
     * An HcpInfo is always published, with every field null when the status has none, so hcpInfo
     * is never set back to null here.
     */
    private fun updateHcpInfo(status: RemoteSupportStatus) {
        val hcpInfo = status.hcpInfo
        this.hcpInfo.value =
            HcpInfo(
                firstName = hcpInfo?.firstName,
                lastName = hcpInfo?.lastName,
                sessionId = hcpInfo?.sessionId,
                avatarUrl = hcpInfo?.imageUrl
            )
    }

    /**
     * Only STOPPED has side effects, removing this object from the remote support service and
     * every other Factory component; only STOPPING looks at error, choosing Error over HcpHungUp
     * when one is present.
     */
    private fun updateConferenceState(status: RemoteSupportStatus, error: RemoteSupportError?) {
        val state = when (status.state) {
            RemoteSupportState.STOPPED -> {
                asyncCond(handler) {
                    Factory.remoteSupportService?.unregisterObserver(this)
                }

                unregisterAllEvents()

                ConferenceState.Stopped
            }
            RemoteSupportState.STARTING, RemoteSupportState.LOOKING_FOR_HCP -> ConferenceState.Starting
            RemoteSupportState.CALLING_HCP -> {
                acceptCall()
                ConferenceState.Starting
            }
            RemoteSupportState.VERIFYING_PIN_CODE -> ConferenceState.VerifyingPin(
                pinCode = remoteSupportManagerFactory.conferenceManager.verificationCodeFromConfiguration()
            )
            RemoteSupportState.RESTARTING -> ConferenceState.Restarting
            RemoteSupportState.CONFERENCE -> {
                if (isDataOnly) {
                    ConferenceState.Started(ConferenceType.DATA_ONLY)
                } else {
                    ConferenceState.Started(ConferenceType.AUDIO_VIDEO)
                }
            }
            RemoteSupportState.STOPPING -> {
                if (error != null) {
                    ConferenceState.Stopping(
                        ConferenceStoppingReason.Error(
                            SMError.RemoteSupportFailure(
                                RemoteSupportFailureReason.InternalError(
                                    errorMessage = error.errorMsg,
                                    throwable = error.throwable
                                )
                            )
                        )
                    )
                } else {
                    ConferenceState.Stopping(ConferenceStoppingReason.HcpHungUp)
                }
            }
        }
        conferenceState.value = state
    }

    /**
     * Drives serviceState from status changes and runs after updateConferenceState in
     * didChangeRemoteSupportStatus.
     */
    private fun handleState(state: RemoteSupportState) {
        when (state) {
            RemoteSupportState.STOPPED -> {
                // STOPPED is held back until the device manager reports settled device states;
                // every emission up to and including the settled one is passed to
                // devicesStateChanged.
                scope.launch {
                    PrivacyLogger.verbose(
                        TAG,
                        Public(
                            "RemoteSupportService is stopping. " +
                                "Waiting for all HIs to be disconnected...",
                        ),
                    )
                    deviceManager
                        .devicesStates
                        .onEach {
                            devicesStateChanged(this, it)
                        }
                        .first {
                            devicesStatesSettled(it)
                        }

                    PrivacyLogger.verbose(TAG, Public("RemoteSupport service STOPPED"))
                    // Only here does serviceState return to STOPPED after a run; the stop callback
                    // fires once and is cleared so a later stop stores a fresh one.
                    serviceState.value = ServiceState.STOPPED
                    stopResultCallback?.invoke(AsyncResult.Success(Unit))
                    stopResultCallback = null
                    // Cancelling the scope's children ends this coroutine and any other work launched
                    // on it, while the scope stays usable for a later start.
                    scope.coroutineContext.cancelChildren()
                }
            }

            RemoteSupportState.STARTING,
            RemoteSupportState.LOOKING_FOR_HCP,
            RemoteSupportState.CALLING_HCP,
            RemoteSupportState.VERIFYING_PIN_CODE,
            RemoteSupportState.CONFERENCE -> {
                // Active states promote STARTING to RUNNING; if stop came while still STARTING,
                // the state is STOPPING and the deferred underlying stop is issued now.
                if (serviceState.value == ServiceState.STARTING) {
                    serviceState.value = ServiceState.RUNNING
                } else if (serviceState.value == ServiceState.STOPPING) {
                    asyncCond(handler) {
                        Factory.connection?.unregisterObserver(this)
                        Factory.remoteSupportService?.stop()
                    }
                }
            }

            // Going back to STARTING lets the next active status promote the service to RUNNING
            // again.
            RemoteSupportState.RESTARTING -> {
                serviceState.value = ServiceState.STARTING
            }

            RemoteSupportState.STOPPING -> {
                serviceState.value = ServiceState.STOPPING
            }
        }
    }

    /**
     * Every state other than UNMUTED counts as muted.
     */
    override fun didChangeAudioState(audioState: ConferenceAudioVideoObserver.State) {
        asyncCondLogDisposed(TAG, "didChangeAudioState()") {
            PrivacyLogger.verbose(TAG, Public("didChangeAudioState()"))
            clientAudioMuted.value = audioState != ConferenceAudioVideoObserver.State.UNMUTED
        }
    }

    /**
     * Off records whether the change was remote-initiated while On carries no flag; the local
     * video view is published together with the state.
     */
    override fun didChangeVideoState(
        videoState: ConferenceAudioVideoObserver.State,
        localVideoView: View?,
        remoteInitiated: Boolean
    ) {
        asyncCondLogDisposed(TAG, "didChangeVideoState()") {
            PrivacyLogger.verbose(TAG, Public("didChangeAudioState()"))
            val newState = if (videoState != ConferenceAudioVideoObserver.State.UNMUTED)
                RemoteSupportClientVideoState.Off(remoteInitiated) else RemoteSupportClientVideoState.On

            clientVideoState.value = newState
            this@RemoteSupportServiceImpl.localVideoView.value = localVideoView
        }
    }

    /**
     * Initial audio and video snapshot; it reuses the change handlers with remoteInitiated set to
     * false and returns true.
     */
    override fun initialize(
        audioState: ConferenceAudioVideoObserver.State,
        videoState: ConferenceAudioVideoObserver.State,
        localVideoView: View?
    ): Boolean = syncCond(handler) {
        PrivacyLogger.info(TAG, Public("Initialize audio and video state"))
        didChangeAudioState(audioState)
        didChangeVideoState(videoState, localVideoView, false)

        true
    }

    /**
     * Fitting state changes are only logged here; fittingState follows the session callbacks
     * instead.
     */
    override fun didChangeFittingState(
        generalState: GeneralStatus.GeneralState,
        error: RemoteSupportError?
    ) {
        asyncCondLogDisposed(TAG, "didChangeFittingState()") {
            val errorMessage = error?.errorMsg
            val errorStackTrace = error?.throwable?.stackTraceToString()

            PrivacyLogger.error(
                TAG,
                Public("didChangeFittingState() $generalState error: $errorMessage\n$errorStackTrace")
            )
        }
    }

    /**
     * Sets the initial fittingState from the session state and returns true.
     */
    override fun initializeSession(sessionState: GeneralStatus.GeneralState): Boolean = syncCond(handler) {
        PrivacyLogger.info(TAG, Public("initializeSession $sessionState"))

        fittingState.value = sessionState.toFittingState()
        true
    }

    /**
     * Null and every state not listed map to STOPPED; VERIFY_PIN_CODE and STARTED both count as
     * RUNNING.
     */
    @Suppress("COMPLEXITY_STATE_WHEN_TOO_MANY_BRANCHES")
    private fun GeneralStatus.GeneralState?.toFittingState(): ServiceState =
        when (this) {
            null -> ServiceState.STOPPED
            GeneralStatus.GeneralState.STARTING -> ServiceState.STARTING
            GeneralStatus.GeneralState.VERIFY_PIN_CODE -> ServiceState.RUNNING
            GeneralStatus.GeneralState.STARTED -> ServiceState.RUNNING
            GeneralStatus.GeneralState.STOPPING -> ServiceState.STOPPING
            else -> ServiceState.STOPPED
        }

    /**
     * The error text is only logged, not passed to errorCallback as didChangeDevice does.
     */
    override fun didChangeSession(generalState: GeneralStatus.GeneralState, error: String?) {
        asyncCondLogDisposed(TAG, "didChangeSession()") {
            PrivacyLogger.info(TAG, Public("Session state $generalState"))

            fittingState.value = generalState.toFittingState()

            PrivacyLogger.error(
                TAG,
                Public("didChangeSession() $generalState error: $error")
            )
        }
    }

    override fun didDisconnectDevice() {
        asyncCondLogDisposed(TAG, "didDisconnectDevice()") {
            PrivacyLogger.info(TAG, Public("didDisconnectDevice()"))
        }
    }

    /**
     * An added device is handled like a changed one: matched to a paired device and its state
     * recorded.
     */
    override fun didAddDevice(device: RsDevice?) {
        asyncCondLogDisposed(TAG, "didAddDevice()") {
            PrivacyLogger.info(
                TAG,
                Public("didAddDevice"), Private(device.toString()), device?.serialNumber.toSerialNumberOrPublic()
            )
            updateDeviceState(device)
        }
    }

    override fun didRemoveDevice(device: RsDevice?) {
        asyncCondLogDisposed(TAG, "didRemoveDevice()") {
            PrivacyLogger.info(
                TAG,
                Public("didRemoveDevice"), Private(device.toString()), device?.serialNumber.toSerialNumberOrPublic()
            )
            // Devices not in pairedDevices are ignored. The set is copied so devices gets a new
            // value, while the state map is edited in place and observers are notified explicitly.
            val pairedDevice = getPairedDeviceFromRsDevice(device)

            if (pairedDevice != null) {
                val updatedDevices = devices.value.toMutableSet()
                updatedDevices.remove(pairedDevice)
                devices.value = updatedDevices

                val oldDeviceStates = deviceStates.value
                oldDeviceStates.remove(pairedDevice)
                deviceStates.notifyObservers()
            }
        }
    }

    /**
     * A non-null error reaches errorCallback after the state update, so the device state is
     * already current when the callback runs.
     */
    override fun didChangeDevice(device: RsDevice?, error: String?) {
        asyncCondLogDisposed(TAG, "didChangeDevice()") {
            PrivacyLogger.info(
                TAG,
                Public("didChangeDevice"),
                Private(device.toString()),
                Public("with serialNumber"),
                device?.serialNumber.toSerialNumberOrPublic()
            )
            updateDeviceState(device)

            error?.let {
                errorCallback?.invoke(SMError.RemoteSupportFailure(RemoteSupportFailureReason.InternalError(error)))
            }
        }
    }

    /**
     * A null list clears devices and states; a non-null list adds or updates each reported device
     * but never removes paired devices missing from it. Returns true.
     */
    override fun initializeDevices(devices: MutableList<RsDevice>?): Boolean {
        PrivacyLogger.info(TAG, Public("initializeDevices"), Private(devices.toString()))
        return syncCond(handler) {
            if (devices == null) {
                this@RemoteSupportServiceImpl.devices.value = setOf()
                deviceStates.value = mutableMapOf()
            } else {
                devices.forEach {
                    // Cached flags are applied before updateDeviceState; serial numbers with no
                    // cached entry keep whatever the model reported.
                    secureCommunicationAvailable[it.serialNumber]?.let {
                        available ->
                        it.setIsSecureCommunicationAvailable(available)
                    }

                    updateDeviceState(it)
                }
            }

            true
        }
    }

    /**
     * Matches by serial number and ignores unmatched devices. A new paired device is added to a
     * copied set, and its map entry is overwritten in place; e.g. CONNECTED gives RUNNING, while a
     * null device or an unlisted state gives STOPPED.
     */
    private fun updateDeviceState(device: RsDevice?) {
        PrivacyLogger.info(TAG, Public("updateDeviceState"), Private(device.toString()))

        val pairedDevice = getPairedDeviceFromRsDevice(device)

        if (pairedDevice != null) {
            if (!devices.value.contains(pairedDevice)) {
                val updatedDevices = devices.value.toMutableSet()
                updatedDevices.add(pairedDevice)
                devices.value = updatedDevices
            }

            val oldDeviceStates = deviceStates.value
            val newDeviceState = when (device?.state) {
                RsDevice.State.CONNECTING -> DeviceState.STARTING
                RsDevice.State.CONNECTED -> DeviceState.RUNNING
                RsDevice.State.DISCONNECTING -> DeviceState.STOPPING
                else -> DeviceState.STOPPED
            }
            oldDeviceStates[pairedDevice] = newDeviceState
            deviceStates.notifyObservers()
        }
    }

    /**
     * Returns the first paired device whose serial number equals the model device's, or null when
     * there is none.
     */
    private fun getPairedDeviceFromRsDevice(device: RsDevice?): PairedDevice? =
        pairedDevices.firstOrNull {
            it.serialNumber == device?.serialNumber
        }

    /**
     * The PIN is read from configuration when VERIFYING_PIN_CODE is mapped, so the generated code
     * is not used.
     */
    override fun verificationCodeGenerated(verificationCode: String) {
        // nothing to do
    }

    /**
     * Only a Started conference of type AUDIO_VIDEO allows media changes; DATA_ONLY and every
     * other state return false.
     */
    private fun canHandleMediaOperations(): Boolean = when (conferenceState.value) {
        is ConferenceState.Started -> (conferenceState.value as ConferenceState.Started).type == ConferenceType.AUDIO_VIDEO
        else -> false
    }

    /**
     * Returns true without touching fittingState, which initializeSession sets instead.
     */
    override fun initializeFittingState(generalState: GeneralStatus.GeneralState): Boolean {
        // nothing to do
        return true
    }
}
