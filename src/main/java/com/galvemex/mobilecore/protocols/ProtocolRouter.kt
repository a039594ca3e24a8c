/*
 * Routes byte packets between the protocol layers of one Bluetooth device. initializeState must
 * succeed before the other calls. It initialises frog, builds a State and starts coroutines that
 * read each layer's outgoing channels. Each packet is then passed to the next layer's incoming
 * channel, chosen by the packet's protocol type. Errors are sent to hp.inUp as failures, and
 * critical ones also reset the resettable layers. The state is guarded by stateMutex. send and
 * getNotificationsFlow return ProtocolRouterNotInitialisedError before initialisation or after
 * disposeState clears the state.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.protocols.errors.CriticalError
import com.galvemex.mobilecore.protocols.errors.ProtocolError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterInitialisationFailedError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterNotInitialisedError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterUnexpectedError
import com.galvemex.mobilecore.protocols.errors.ProtocolTypeUnknownError
import com.galvemex.mobilecore.protocols.errors.RouteDownProtocolTypeUnknownError
import com.galvemex.mobilecore.protocols.errors.RouteUpProtocolTypeUnknownError
import com.galvemex.mobilecore.protocols.fragmentation.Fragmentation
import com.galvemex.mobilecore.protocols.frog.Frog
import com.galvemex.mobilecore.protocols.hp.Hp
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.notification.Notification
import com.galvemex.mobilecore.utils.Disposable
import com.galvemex.mobilecore.utils.Resettable
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.Result
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import kotlin.UByteArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

class ProtocolRouter @AssistedInject internal constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val galvemexBluetoothDevice: GalvemexBluetoothDevice,
    @Assisted val hpMaxPdus: HpMaxPdus,
    private val protocolsFactories: ProtocolsFactories,
    loggerFactory: ProtocolRouterLoggerFactory,
) {
    /**
     * Null before a successful initializeState and again after disposeState; readers go through
     * stateWithLockOrNull so they see either a complete State or nothing.
     */
    private var state: State? = null // Available from initializeState to disposeState

    internal val logger: ProtocolRouterLogger = loggerFactory.create(galvemexBluetoothDevice.deviceId)

    private val stateMutex = Mutex()

    /**
     * Given to the fragmentation factory; with default settings a MutableSharedFlow keeps no
     * replay, so values emitted while nothing collects are not kept.
     */
    val fragmentationReceiver = MutableSharedFlow<Result<UByteArray>>()

    /**
     * Calling this again once initialised returns success without creating new protocols; the
     * whole body runs under stateMutex.
     */
    suspend fun initializeState() = stateMutex.withLock {
        logger.logInitializing()
        if (state != null) {
            logger.logProtocolRouterAlreadyInitialised()
            return@withLock success(Unit)
        }

        val frog = protocolsFactories.frog.create(scope, galvemexBluetoothDevice)

        val frogInitializeResult = frog.initialize()

        // On frog failure the result is returned before any State is built, so state stays null
        // and a later call starts over with a new frog.
        frogInitializeResult.exceptionOrNull()?.run {
            return@withLock failure(ProtocolRouterInitialisationFailedError(this))
        }

        logger.logHpMaxPdu(hpMaxPdus)

        // state is assigned before the routing coroutines start, but the lock is still held, so no
        // send can observe it until this block returns.
        val newState = State(
            hp = protocolsFactories.hp.create(scope, hpMaxPdus.multiCommand),
            notification = protocolsFactories.notification.create(scope),
            crc32 = protocolsFactories.crc32.create(scope),
            fragmentation = protocolsFactories.fragmentation.create(
                scope,
                fragmentationReceiver
            ),
            frog = frog
        ).also { state = it }

        // The started jobs are kept in the State so disposeState can cancel them.
        setupUpChannels(newState, newState.jobs)
        setupDownChannels(newState, newState.jobs)

        success(Unit)
    }

    suspend fun getNotificationsFlow(): Result<Flow<Result<UByteArray>>> =
        stateWithLockOrNull { success(it.notificationsFlow) }
            ?: failure(ProtocolRouterNotInitialisedError())

    /**
     * Upward traffic is read from the outUp of frog, fragmentation and crc32; notification's outUp
     * is exposed through notificationsFlow instead.
     */
    private fun setupUpChannels(state: State, jobs: MutableList<Job>) {
        jobs.add(scope.async { subscribeUp(state, state.frog.outUp, Layer.FROG) })
        jobs.add(scope.async {
            subscribeUp(
                state,
                state.fragmentation.outUp,
                Layer.FRAGMENTATION
            )
        })
        jobs.add(scope.async { subscribeUp(state, state.crc32.outUp, Layer.CRC32) })
    }

    /**
     * Downward traffic is read from the outDown of hp, fragmentation and crc32; frog has no
     * outDown read here because it is the bottom layer.
     */
    private fun setupDownChannels(state: State, jobs: MutableList<Job>) {
        jobs.add(scope.async { subscribeDown(state, state.hp.outDown, Layer.HP) })
        jobs.add(scope.async {
            subscribeDown(
                state,
                state.fragmentation.outDown,
                Layer.FRAGMENTATION
            )
        })
        jobs.add(scope.async { subscribeDown(state, state.crc32.outDown, Layer.CRC32) })
    }

    /**
     * Success values are routed upward; failures skip routing and go to onError, which forwards
     * them to hp.inUp.
     */
    private suspend fun subscribeUp(
        state: State,
        upChannel: ReceiveChannel<Result<UByteArray>>,
        layer: Layer,
    ) {
        upChannel.consumeEach { data ->
            val exception = data.exceptionOrNull()
            if (exception == null) {
                routeUp(state, data.getOrThrow(), layer)
            } else {
                onError(state, exception)
            }
        }
    }

    private suspend fun subscribeDown(
        state: State,
        downChannel: ReceiveChannel<UByteArray>,
        layer: Layer,
    ) {
        downChannel.consumeEach { data ->
            routeDown(state, data, layer)
        }
    }

    /**
     * The work runs as a child of the router's scope rather than the caller's, and holds
     * stateMutex for all of sendHpRequests, so sends are serialised and block initialisation and
     * disposal meanwhile.
     */
    suspend fun send(hpRequests: List<HpRequest>): Result<List<HpCommandResponse>> =
        scope.async { stateWithLockOrNull { state -> sendHpRequests(state, hpRequests) } }.await()
            ?: failure(ProtocolRouterNotInitialisedError())

    /**
     * Raw data enters as if emitted by HP; the next layer still comes from the packet's own
     * protocol type, and Layer.HP is used only to label an unknown-type error.
     */
    suspend fun send(data: UByteArray): Result<Unit> = scope.async {
        stateWithLockOrNull { state ->
            routeDown(state, data, Layer.HP)
            success(Unit)
        }
    }.await()
        ?: failure(ProtocolRouterNotInitialisedError())

    // The incoming data is proposed for the upper protocols
    private suspend fun routeUp(state: State, data: UByteArray, layer: Layer) {
        // The packet goes to the inUp of the layer named by its type; for example, a packet from
        // frog whose type reads CRC32 goes to crc32.inUp and is routed again when crc32 emits it
        // on outUp.
        val protocolTypeResult = data.toProtocolType()
        protocolTypeResult.onSuccess { protocolType ->
            val inUpChannel = when (protocolType) {
                ProtocolType.HP -> state.hp.inUp
                ProtocolType.NOTIFICATION -> state.notification.inUp
                ProtocolType.CRC32 -> state.crc32.inUp
                ProtocolType.FRAGMENTATION -> state.fragmentation.inUp
            }

            inUpChannel.sendCatching(
                state,
                success(data),
                "Cannot route up packet because ${protocolType.name} protocol inUp channel is closed"
            )
        }.onFailure {
            onError(state, it.getSpecificError(layer) { errorLayer -> RouteUpProtocolTypeUnknownError(this, errorLayer) })
        }
    }

    // A message to be sent is proposed for the lower protocols
    private suspend fun routeDown(state: State, data: UByteArray, layer: Layer) {
        // HP and NOTIFICATION packets go to crc32, CRC32 packets to fragmentation and
        // FRAGMENTATION packets to frog; so a request passes hp, crc32, fragmentation and frog as
        // each layer re-emits it with the next type.
        data.toProtocolType()
            .onSuccess { protocolType ->
                val inDownChannel = when (protocolType) {
                    ProtocolType.HP -> state.crc32.inDown
                    ProtocolType.NOTIFICATION -> state.crc32.inDown
                    ProtocolType.CRC32 -> state.fragmentation.inDown
                    ProtocolType.FRAGMENTATION -> state.frog.inDown
                }

                inDownChannel.sendCatching(
                    state,
                    data,
                    "Cannot route down packet from ${protocolType.name} protocol because next protocol inDown is closed"
                )
            }.onFailure {
                onError(
                    state,
                    it.getSpecificError(layer) { errorLayer -> RouteDownProtocolTypeUnknownError(this, errorLayer) }
                )
            }
    }

    /**
     * A critical error resets hp, fragmentation and frog before the failure is delivered, so hp
     * receives it after its own reset; this uses plain send, not sendCatching.
     */
    private suspend fun onError(state: State, throwable: Throwable) {
        logger.logProtocolRouterError(throwable)
        if (throwable is CriticalError) {
            reset()
        }
        state.hp.inUp.send(failure(throwable))
    }

    /**
     * Only ProtocolTypeUnknownError is turned into a direction-specific error tagged with the
     * layer it came from; any other throwable passes through unchanged.
     */
    private fun Throwable.getSpecificError(layer: Layer, toSpecific: ProtocolTypeUnknownError.(Layer) -> ProtocolError) =
        when (this) {
            is ProtocolTypeUnknownError -> toSpecific(layer)
            else -> this
        }

    /**
     * Takes no lock and reads state once into a local; notification and crc32 are not reset
     * because they are not in resettables.
     */
    suspend fun reset() {
        val state = this.state
        if (state == null) {
            logger.logResetButNotInitialised()
            return
        }
        logger.logResetProtocols()
        state.resettables.forEach { it.reset() }
    }

    /**
     * Jobs are cancelled first so no routing coroutine pushes into a disposed protocol; the field
     * is cleared last, under the lock, so send waits for it.
     */
    suspend fun disposeState() {
        val state = this.state ?: return
        logger.logDisposingProtocols()
        // Cancel the channel subscriptions before disposing the protocols
        state.jobs.forEach { it.cancel() }
        state.disposables.forEach { it.dispose() }
        stateWithLockOrNull { this.state = null }
    }

    /**
     * Yields null when not initialised, which callers map to ProtocolRouterNotInitialisedError;
     * kotlinx Mutex is not reentrant, so action must not take stateMutex again.
     */
    private suspend fun <T> stateWithLockOrNull(action: suspend (state: State) -> T) = stateMutex.withLock {
        state?.let { action(it) }
    }


    /**
     * A CancellationException from send is reported through onError with errorReason instead of
     * being rethrown to the routing loop.
     */
    private suspend fun <T> Channel<T>.sendCatching(
        state: State,
        data: T,
        errorReason: String,
    ) {
        try {
            send(data)
        } catch (e: CancellationException) {
            onError(state, ProtocolRouterUnexpectedError(errorReason))
        }
    }

    /**
     * Holds one set of protocol instances together with the jobs that connect them; a new State is
     * built on each initialisation.
     */
    internal data class State(
        val hp: Hp,
        val notification: Notification,
        val crc32: Crc32,
        val fragmentation: Fragmentation,
        val frog: Frog
    ) {
        /**
         * receiveAsFlow delivers each notification to only one collector, so several collectors
         * split the stream rather than each receiving it all.
         */
        val notificationsFlow: Flow<Result<UByteArray>> = notification.outUp.receiveAsFlow()

        /**
         * All five protocols are disposed, while only three of them take part in reset.
         */
        val disposables: Set<Disposable> = setOf(hp, notification, crc32, fragmentation, frog)

        val resettables: Set<Resettable> = setOf(hp, fragmentation, frog)

        /**
         * Filled by setupUpChannels and setupDownChannels with six jobs, three per direction.
         */
        val jobs: MutableList<Job> = ArrayList()
    }
}
