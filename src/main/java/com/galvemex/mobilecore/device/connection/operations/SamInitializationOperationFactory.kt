/*
 * Dagger assisted factory that creates a SamInitializationOperation from these per-connection
 * values, while Dagger supplies the response composer and the request creator factories, which the
 * constructor does not mark as assisted.
 */
package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.mobilecore.device.connection.ConnectionLogger
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManager
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface SamInitializationOperationFactory {
    fun create(
        hpMaxPdus: HpMaxPdus,
        requirements: ConnectionRequirements,
        samSubscriptionsManager: SamSubscriptionsManager,
        samCacheStateHandler: SamCacheStateHandler,
        connectionLogger: ConnectionLogger,
    ): SamInitializationOperation
}
