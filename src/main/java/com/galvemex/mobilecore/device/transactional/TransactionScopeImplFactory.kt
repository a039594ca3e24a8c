/*
 * Holds the SAM dependencies and internal file access given at construction and passes both to
 * TransactionScopeImpl_Factory.newInstance whenever create is called to obtain a
 * TransactionScopeImpl.
 */
package com.galvemex.mobilecore.device.transactional

import com.galvemex.mobilecore.device.file.InternalFileAccess
import com.galvemex.mobilecore.device.sam.SamDependencies

/**
 * Factory for creating instances of [TransactionScopeImpl].
 */
internal class TransactionScopeImplFactory(
    private val samDependencies: SamDependencies,
    private val internalFileAccess: InternalFileAccess,
) {
    fun create(): TransactionScopeImpl {
        return TransactionScopeImpl_Factory.newInstance(
            samDependencies,
            internalFileAccess,
        )
    }
}
