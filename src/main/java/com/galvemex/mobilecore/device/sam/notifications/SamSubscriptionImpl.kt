package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.SamAccessError
import com.galvemex.mobilecore.device.sam.SamNotificationsAlreadyDisposedFlowError
import com.galvemex.mobilecore.device.sam.SamNotificationsDisposedFlow
import com.galvemex.mobilecore.device.sam.SamNotificationsTooManyCollectorsError
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.SupervisorJob

internal class SamSubscriptionImpl @AssistedInject constructor(
    @Assisted override val ids: Set<DeviceObjectId>,
    @Assisted private val flowCollection: FlowCollection,
    @Assisted outerScope: CoroutineScope,
) : SamSubscription {

    enum class FlowCollection {
        AUTO,
        NONE,
    }

    /**
     * The SupervisorJob is a child of the outer job, so cancelling it on dispose leaves the outer
     * scope running, while cancelling the outer scope still stops this one.
     */
    private val scope = CoroutineScope(outerScope.coroutineContext + SupervisorJob(outerScope.coroutineContext.job))
    private val mutex: Mutex = Mutex()
    private val cachedObjects: MutableMap<DeviceObjectId, DeviceObject?> = ids.associateWith { null }.toMutableMap()
    private val _isDisposed: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private lateinit var channelForwarding: Job

    // this flag is used to make sure the auto-collection of the cache does not send out the same
    // events twice: once when notified are received and once when the number of collectors has changed.
    // See further comments below for more details
    private var autoCollecting: Boolean = flowCollection == FlowCollection.AUTO

    /**
     * The unlimited buffer means send never suspends, so notify and notifyError can send while
     * holding the mutex without waiting for collectors.
     */
    private val channel: Channel<Result<List<DeviceObject>>> = Channel(Channel.UNLIMITED)
    /**
     * There is no replay, and emitting with no collectors drops the value. In AUTO mode notify
     * therefore only caches values until a first collector arrives.
     */
    private val _flow: MutableSharedFlow<Result<List<DeviceObject>>> = MutableSharedFlow()
    override val flow: SharedFlow<Result<List<DeviceObject>>> = _flow.onValidateSubscription()
    override val isDisposed: StateFlow<Boolean> = _isDisposed

    val subscriptionCount: StateFlow<Int> = _flow.subscriptionCount

    init {
        connectChannelWithFlow()
        if (flowCollection == FlowCollection.AUTO) {
            sendAutoCollectedValuesOnFirstSubscription()
        }
    }

    override suspend fun getLatestValueOfNotifiedObjects(): List<DeviceObject> = mutex.withLock {
        cachedObjects.values.filterNotNull()
    }

    override suspend fun notify(objects: List<DeviceObject>): Unit = mutex.withLock {
        if (_isDisposed.value) return // return if disposed

        val newObjects = objects.filter { object_: DeviceObject ->
            ids.contains(object_.id)  // need to be one of the registered objects
        }.filterNot { object_: DeviceObject ->
            cachedObjects.values.contains(object_) // need to be new values
        }

        when {
            newObjects.isEmpty() -> Unit // return if no new values
            else -> {
                // caching all the new values when notified about
                newObjects.forEach { cachedObjects[it.id] = it }
                // if auto collecting values, they are send out with the first notifyFlow subscription.
                if (!autoCollecting) channel.send(Result.success(newObjects))
            }
        }
    }

    override suspend fun notifyError(throwable: SamAccessError): Unit = mutex.withLock {
        if (!_isDisposed.value) channel.send(Result.failure(throwable))
    }

    override suspend fun dispose(): Unit = mutex.withLock {
        if (!_isDisposed.value) {
            _isDisposed.value = true
            // hand on what is still queued, such as an error from notifyError, before the scope ends.
            channel.close()
            channelForwarding.join()
            // make sure flow is informed about disposing, so it can send this error to the observers.
            _flow.emit(Result.failure(SamNotificationsDisposedFlow()))
            scope.cancel("Subscription disposed!")
        }
    }

    private inline fun <reified T> SharedFlow<Result<T>>.onValidateSubscription(): SharedFlow<Result<T>> =
        onSubscription {
            mutex.withLock {
                if (_isDisposed.value) {
                    // These emits reach only the subscribing collector, and its subscription stays
                    // active afterwards.
                    emit(Result.failure(SamNotificationsAlreadyDisposedFlowError()))
                }
                if (subscriptionCount.value >= 2) {
                    emit(Result.failure(SamNotificationsTooManyCollectorsError()))
                }
            }
        }

    private fun connectChannelWithFlow() {
        channelForwarding = scope.launch {
            for (result in channel) {
                _flow.emit(result)
            }
        }
    }

    private fun sendAutoCollectedValuesOnFirstSubscription() {
        subscriptionCount.runningFold { previous, count: Int ->
            mutex.withLock {
                when {
                    _isDisposed.value -> count
                    // This is the 0 to 1 change in collectors. The whole cache is sent once, and
                    // autoCollecting is cleared so later notify calls send directly instead. The
                    // flag is cleared even when the cache is empty and nothing is sent.
                    previous == 0 && count >= 1 && autoCollecting -> {
                        autoCollecting = false
                        cachedObjects.values.filterNotNull()
                            .takeIf { it.isNotEmpty() }
                            ?.also {
                                channel.send(Result.success(it))
                            }
                    }
                }
                // The returned count becomes the next previous, so a later drop to 0 and rise to 1
                // is seen as a new transition.
                count
            }
        }.launchIn(scope)
    }

    // folds starting from the current value of the state flow
    private fun <T> StateFlow<T>.runningFold(operation: suspend (accumulator: T, value: T) -> T): Flow<T> =
        runningFold(value, operation)
}
