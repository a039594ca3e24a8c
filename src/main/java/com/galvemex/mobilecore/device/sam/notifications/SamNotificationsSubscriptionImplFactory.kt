/*
 * Dagger assisted factory building a SamSubscriptionImpl for a set of object ids, together with
 * its flow collection and the coroutine scope it runs in.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.generated.DeviceObjectId
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
internal interface SamNotificationsSubscriptionImplFactory {
    fun create(
        ids: Set<DeviceObjectId>,
        flowCollection: SamSubscriptionImpl.FlowCollection,
        scope: CoroutineScope,
    ): SamSubscriptionImpl
}
