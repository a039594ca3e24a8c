/*
 * Maps cache rows and entities to the domain models, copying each field straight across with no
 * checks.
 */
package com.galvemex.health.db.cache

import com.galvemex.health.db.cache.entity.DataSetContextEntity
import com.galvemex.health.db.cache.entity.LastReadChargingPeriodEntity
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.cache.SeqNumbersRange
import com.galvemex.health.model.device.HCChargingPeriod

internal fun DataSetContextEntity.toDomain() = DataSetContext(
    device = deviceSerialNumber,
    fittingDate = fittingDate,
    capturedAt = readAt,
    lastChargingSeqNo = lastChargingSeqNo,
    lastUsageSeqNo = lastUsageSeqNo,
    lastIntervalSeqNo = lastIntervalSeqNo,
    lastHeartRateSeqNo = lastHeartRateSeqNo,
    type = type,
)

internal fun LastReadChargingPeriodEntity.toDomain() = HCChargingPeriod(bootCycleId, startTime, duration, state, seqNumber)

/**
 * MIN and MAX come back null when no row matched, so -1 at both ends marks an empty range.
 */
internal fun SeqNumbersRangeSelect.toDomain() = SeqNumbersRange(oldest ?: -1, newest ?: -1)
