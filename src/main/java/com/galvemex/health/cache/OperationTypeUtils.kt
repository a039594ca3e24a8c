/*
 * Maps the SYNCING operation to the SYNC context type and every other operation to LOG.
 */
package com.galvemex.health.cache

import com.galvemex.health.model.cache.DataSetContext

internal fun DeviceDataManager.OperationType.toDataSetContextType(): DataSetContext.Type {
    return if (this == DeviceDataManager.OperationType.SYNCING)
        DataSetContext.Type.SYNC
    else
        DataSetContext.Type.LOG
}
