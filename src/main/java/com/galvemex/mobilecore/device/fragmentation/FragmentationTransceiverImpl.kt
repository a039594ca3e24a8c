/*
 * Hands incoming fragments from a protocol router to a collector and sends outgoing fragments
 * through the same router, tracking connection and release state. Collecting the receiver starts a
 * pipe job that copies router fragments into a channel. Connection changes pause that job by
 * cancelling it or resume it by relaunching it. The collector's completion stops it, and all three
 * changes happen under one mutex. Release marks the state, pushes a cancellation into the channel
 * and then waits until the in-use flag turns false.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.sanityCheck
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.containsNotificationWithinCrc32
import com.galvemex.mobilecore.protocols.errors.FragmentationAlreadyReleasedError
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class FragmentationTransceiverImpl
@AssistedInject
constructor(
  @Assisted private val protocolRouter: ProtocolRouter,
  @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
  @Assisted private val inUse: StateFlow<Boolean>,
  @Assisted private val logger: FragmentationLogger,
  @Assisted private val scope: CoroutineScope,
) : FragmentationTransceiver {

  // Null while no collector is active; during a disconnect it stays non-null but cancelled, which
  // tells the connection handler to resume it.
  private var channelPipeJob: Job? = null

  private val _releaseState: MutableStateFlow<ReleaseState> =
    MutableStateFlow(ReleaseState.NOT_RELEASED)
  internal val releaseState: StateFlow<ReleaseState> = _releaseState

  // Default capacity makes this a rendezvous channel, so each pipe send suspends until the
  // collector takes the element; Result lets release inject a failure.
  private val fragmentsChannel = Channel<Result<UByteArray>>()

  /**
   * Guards [channelPipeJob], so the pipe between the router and the channel is created, paused, resumed and
   * stopped one at a time, whether triggered by a collector or by a connection change.
   */
  private val channelPipeJobMutex = Mutex()

  init {
    handleFragmentationStateBasedOnConnectionChanges()
  }

  override val receiver: Flow<UByteArray> by lazy {
    fragmentsChannel
      .receiveAsFlow()
      .onStart {
        channelPipeJobMutex.withLock {
          channelPipeJob = createPipeBetweenRouterAndChannel()
          // If the collector starts while disconnected, the new pipe is cancelled at once; since
          // the job stays non-null, a later Connected state resumes it.
          if (connectionState.value !is Connection.ConnectionState.Connected) {
            pauseFragmentationAccess()
          }
        }

        // Runs after the pipe exists, so throwing here still reaches onCompletion, which stops the
        // pipe.
        releasedSanityCheck().onFailure { throw BadRequestFragmentationAccessError(FragmentationAlreadyReleasedError()) }
      }
      .map {
        val fragment = it.getOrElse {
          // The cancellation injected by release is rethrown unwrapped, ending collection without
          // logging it as a receive error.
          if (it is CancellationException) throw it
          logger.logReceiveFragmentError(it)
          throw ReceiveFragmentationAccessError(it)
        }
        logger.logReceivedFragment()
        fragment
      }
      .filter {
        val discard = containsNotificationWithinCrc32(it)
        if (discard) logger.logUnexpectedNotification(it)
        !discard
      }
      .onCompletion {
        // NonCancellable lets the lock and the stop complete even when the collector itself was
        // cancelled.
        withContext(NonCancellable) { channelPipeJobMutex.withLock { stopFragmentationAccess() } }
      }
  }

  override suspend fun send(data: UByteArray): Result<Unit> {
    // Checks run in order: a released state gives a bad-request error, a bad connection or router
    // failure gives a send error; otherwise the router's result is returned.
    releasedSanityCheck()
      .onFailure {
        logger.logSendFragmentError(it)
        return failure(BadRequestFragmentationAccessError(it))
      }
    connectionState.sanityCheck()
      .onFailure {
        logger.logSendFragmentError(it)
        return failure(SendFragmentationAccessError(it))
      }
    logger.logSendFragment()
    return protocolRouter.send(data)
      .onFailure {
        logger.logSendFragmentError(it)
        return failure(SendFragmentationAccessError(it))
      }
  }

  override suspend fun release() {
    release(releaseState = ReleaseState.RELEASED)
  }

  override suspend fun rebootAndRelease() {
    release(releaseState = ReleaseState.RELEASED_WITH_REBOOT)
  }

  private suspend fun release(releaseState: ReleaseState) {
    _releaseState.emit(releaseState)
    // trySend never suspends, so release does not wait for the collector to take this failure.
    fragmentsChannel.trySend(failure(CancellationException("FragmentationAccess has been released")))
    // Suspends until the in-use flag reports false, so release returns only once the access is no
    // longer in use.
    inUse.first { !it }
  }

  private fun releasedSanityCheck(): Result<Unit> {
    if (releaseState.isReleased) {
      return failure(FragmentationAlreadyReleasedError())
    }
    return success(Unit)
  }

  private fun handleFragmentationStateBasedOnConnectionChanges() {
    connectionState
      .drop(1)
      .onEach { state ->
        channelPipeJobMutex.withLock {
          if (state is Connection.ConnectionState.Disconnected && channelPipeJob != null) {
            pauseFragmentationAccess()
          } else if (state is Connection.ConnectionState.Connected && channelPipeJob != null) {
            resumeFragmentationAccess()
          }
        }
      }
      .launchIn(scope)
  }

  private fun pauseFragmentationAccess() {
    mutexSanityCheck()
    logger.logFragmentationAccessPaused()
    channelPipeJob?.cancel()
  }

  private fun resumeFragmentationAccess() {
    mutexSanityCheck()
    // Replaces the cancelled job with a fresh subscription to the router.
    channelPipeJob = createPipeBetweenRouterAndChannel()
    logger.logFragmentationAccessResumed()
  }

  private fun stopFragmentationAccess() {
    mutexSanityCheck()
    channelPipeJob?.cancel()
    channelPipeJob = null
  }

  // Launched in the injected scope rather than the collector's, so it must be cancelled explicitly
  // by pause or stop.
  private fun createPipeBetweenRouterAndChannel(): Job {
    mutexSanityCheck()
    return protocolRouter.fragmentationReceiver
      .onEach { fragmentsChannel.send(it) }
      .launchIn(scope)
  }

  private fun mutexSanityCheck() {
    // isLocked only shows that some coroutine holds the lock, not that the caller does.
    check(channelPipeJobMutex.isLocked) { "channelPipeJobMutex must be locked before calling this function" }
  }

  enum class ReleaseState {
    RELEASED_WITH_REBOOT,
    RELEASED,
    NOT_RELEASED;

    val isReleased
      get() = this != NOT_RELEASED
  }

  private val StateFlow<ReleaseState>.isReleased
    get() = value.isReleased
}
