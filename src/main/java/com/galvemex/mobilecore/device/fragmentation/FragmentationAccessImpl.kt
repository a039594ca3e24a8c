/*
 * Hands out a fragmentation transceiver for one device and restores device state once that
 * transceiver is released. acquire registers a use with the access manager, stops the SAM cache,
 * reconnects if notifications are still active, and returns the transceiver. A coroutine launched
 * in the injected scope waits for the transceiver's release state, then resets the protocol router
 * and either reboots the device or reinitialises the caches, and only then returns the use handle.
 * If reboot fails because SSMP is unsupported or integrity is too low, it reconnects with relaxed
 * parameters and tries rebooting once more.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.connection.ConfidentialityLevel
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.ConnectionImpl
import com.galvemex.mobilecore.device.connection.ConnectionParameters
import com.galvemex.mobilecore.device.connection.FullyBootedOptions
import com.galvemex.mobilecore.device.connection.IntegrityLevel
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.file.InternalFileAccess
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.errors.ProtocolNotSupportedError
import com.galvemex.mobilecore.protocols.hp.command.AckType
import com.galvemex.mobilecore.utils.reboot
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FragmentationAccessImpl
@AssistedInject
constructor(
    @Assisted private val serialNumber: SerialNumber,
    @Assisted private val scope: CoroutineScope,
    @Assisted private val apiAccessManager: ApiAccessManager,
    @Assisted private val connectionImpl: ConnectionImpl,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val areNotificationsActiveInHi: StateFlow<Boolean>,
    @Assisted private val samCacheStateHandler: SamCacheStateHandler,
    @Assisted private val samCache: SamCache,
    @Assisted private val internalFileAccess: InternalFileAccess,
    @Assisted private val fragmentationTransceiverImplFactory: FragmentationTransceiverImplFactory,
    fragmentationLoggerFactory: FragmentationLoggerFactory,
) : ApiAccess.Fragmentation {

    private val logger = fragmentationLoggerFactory.create(serialNumber)

    override val inUse: StateFlow<Boolean> =
        apiAccessManager.getAccessInUseFlow(this)

    override val isAvailable: StateFlow<Boolean> =
        apiAccessManager.getIsApiAvailableFlow(this)

    override suspend fun acquire(): Result<FragmentationTransceiver> {
        logger.logFragmentationAccessAcquiring()

        // If the use cannot be registered, the failure is returned before the SAM cache or the
        // connection is touched.
        val increaseHandle = apiAccessManager.increaseUses(this).getOrElse { increaseError ->
            return Result.failure(AcquireFragmentationAccessError(cause = increaseError))
        }

        // Only cancellation is caught here, so a caller cancelled while the cache stops or the
        // reconnect runs gives back its use instead of leaving it counted.
        try {
            // Ensure SAM cache is no longer running.
            samCacheStateHandler.stop()

            // Reconnect to clear the notifications that are still active in the device.
            val areServerNotificationsEnabled = areNotificationsActiveInHi.value
            if (areServerNotificationsEnabled) {
                reconnectToClearNotifications()
            }

            // The transceiver receives the inUse flow so it can observe this access's in-use
            // state.
            val impl = fragmentationTransceiverImplFactory.create(logger, inUse)
            logger.logFragmentationAccessAcquired()

            // The release handler runs in the injected scope rather than the caller's coroutine,
            // so it outlives this acquire call and is still waiting after the transceiver has been
            // returned.
            scope.launch {
                waitForAccessReleased(impl)
                val releasedWithReboot =
                    impl.releaseState.value == FragmentationTransceiverImpl.ReleaseState.RELEASED_WITH_REBOOT
                onFragmentationAccessReleased(increaseHandle, releasedWithReboot)
            }

            return Result.success(impl)
        } catch (e: CancellationException) {
            // decreaseUses suspends, and a cancelled coroutine would abort it at once, so
            // NonCancellable lets it finish before the cancellation is rethrown.
            withContext(NonCancellable) {
                apiAccessManager.decreaseUses(this@FragmentationAccessImpl, increaseHandle)
            }
            throw e
        }
    }

    private suspend fun onFragmentationAccessReleased(
        increaseHandle: ApiAccessManager.IncreaseHandle,
        withReboot: Boolean,
    ) {
        logger.logFragmentationAccessReleasing()
        // The router is reset before rebooting or reinitialising, so both paths start from a
        // freshly reset protocol state.
        protocolRouter.reset()
        if (withReboot) {
            reboot().onFailure {
                // If rebooting failed, an initialised state can't be ensured,
                // so the state is reinitialised to get back to a valid state.
                reinitializeState()
            }
        } else {
            reinitializeState()
        }

        // The use is given back only after reboot or reinitialisation has finished.
        apiAccessManager.decreaseUses(this, increaseHandle)
        logger.logFragmentationAccessReleased()
    }

    private suspend fun reboot(): Result<Unit> {
        return try {
            // Turning a returned failure into a thrown one sends both kinds of error through the
            // single catch below.
            protocolRouter.reboot(connectionImpl.state).onFailure { throw it }
        } catch (throwable: Throwable) {
            // The check looks at the cause, not the throwable itself. A failure whose cause is an
            // SSMP ProtocolNotSupportedError takes the fallback, while the same error thrown
            // directly with no cause does not.
            if (throwable.cause.isSecureCommunicationProtocolNotSupportedError() || throwable.cause.isIntegrityLevelNotEnough()) {
                // The reconnect requests a non-confidential connection with integrity level
                // NON_PERSISTENT_DENIAL_OF_SERVICE.
                val options = FullyBootedOptions(
                    connectionParameters = ConnectionParameters(
                        0u,
                        0u,
                        0u,
                        ConfidentialityLevel.NOT_CONFIDENTIAL,
                        IntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE
                    )
                )
                // A failed reconnect is returned as a failure rather than thrown.
                connectionImpl.internalReconnect(options).onFailure { return Result.failure(it) }
                // The second reboot result is returned as it stands, with no further fallback.
                protocolRouter.reboot(connectionImpl.state)
            } else {
                Result.failure(throwable)
            }
        }
    }

    private fun Throwable?.isSecureCommunicationProtocolNotSupportedError(): Boolean {
        // A null receiver fails the type check, so it yields false.
        return this is ProtocolNotSupportedError && id == ProtocolType.SSMP
    }

    private fun Throwable?.isIntegrityLevelNotEnough(): Boolean {
        return this is HpNackError && hpCommandResponse.ack == AckType.NACK_INSUFFICIENT_INTEGRITY_LEVEL
    }

    // Caches are cleared before the SAM cache handler restarts, so it starts from invalidated
    // entries.
    private suspend fun reinitializeState() {
        clearCaches()
        samCacheStateHandler.start()
    }

    private suspend fun clearCaches() {
        internalFileAccess.resetState()
        samCache.invalidateAll()
        logger.logInvalidateAllSamCaches()
    }

    private suspend fun waitForAccessReleased(
        impl: FragmentationTransceiverImpl,
    ): FragmentationTransceiverImpl.ReleaseState {
        // Returns as soon as a released state is seen, including immediately if the transceiver is
        // already released.
        return impl.releaseState.first { it.isReleased }
    }

    private suspend fun reconnectToClearNotifications() {
        val connectionState = connectionImpl.state.value
        // When not connected, nothing is done even if notifications were reported active.
        if (connectionState is Connection.ConnectionState.Connected) {
            logger.logReconnectionToClearNotifications()
            connectionImpl.internalReconnect()
        }
    }
}
