package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.SamAccessError
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a subscription to update (change) notifications of a set of [DeviceObject]s.
 */
interface SamSubscription {

    /**
     * The set of [DeviceObjectId]s whose change notifications are delivered as a [SharedFlow].
     */
    val ids: Set<DeviceObjectId>

    /**
     * The [SharedFlow] delivering notifications for the subscribed ids.
     */
    val flow: SharedFlow<Result<List<DeviceObject>>>

    /**
     * Returns the latest known values of the subscribed underlying data (if known).
     *
     * @return The latest known values.
     */
    suspend fun getLatestValueOfNotifiedObjects(): List<DeviceObject>

    /**
     * Notify [flow] with a list of device objects.
     */
    suspend fun notify(objects: List<DeviceObject>)

    /**
     * Notify [flow] with an error.
     */
    suspend fun notifyError(throwable: SamAccessError)

    /**
     * The disposal status of the subscription.
     */
    val isDisposed: StateFlow<Boolean>

    /**
     * Dispose the subscription.
     */
    suspend fun dispose()
}
