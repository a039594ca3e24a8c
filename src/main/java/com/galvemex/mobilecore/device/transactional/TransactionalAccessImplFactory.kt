/*
 * Dagger assisted factory for TransactionalAccessImpl. Dagger supplies the implementation, and the
 * caller passes all five arguments of create at run time, including the scope factory and the
 * per-device logger.
 */
package com.galvemex.mobilecore.device.transactional

import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.sam.SamDependencies

import dagger.assisted.AssistedFactory

/**
 * Factory for creating instances of [TransactionalAccessImpl].
 */
@AssistedFactory
internal interface TransactionalAccessImplFactory {

    fun create(
        samDependencies: SamDependencies,
        apiAccessManager: ApiAccessManager,
        transactionScopeImplFactory: TransactionScopeImplFactory,
        deviceImpl: DeviceImpl,
        logger: TransactionalLogger,
    ): TransactionalAccessImpl
}
