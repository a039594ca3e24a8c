package com.galvemex.health.storage

import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logW
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.CurrentIntervalContext
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.CurrentIntervalMeasurements
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.CurrentIntervalContextRepository
import com.galvemex.health.storage.repository.IntervalRepository
import com.galvemex.health.utils.SimpleCache

internal class DataStorageImpl(
    private val transactionExecutor: TransactionExecutor,
    private val intervalRepository: IntervalRepository,
    private val currentIntervalContextRepository: CurrentIntervalContextRepository,
) : DataStorage {

    override suspend fun saveCurrentIntervalMeasurements(
        deviceSerial: String,
        currentIntervalMeasurements: CurrentIntervalMeasurements
    ) {
        // A fresh cache per call, so interval ids resolved here are shared only among the items of
        // this one batch.
        val intervalsCache = SimpleCache<DeviceLogItemContext.Interval, Long>()
        // An empty batch returns before anything is written, leaving the current interval context
        // unchanged.
        val items = currentIntervalMeasurements.items.takeIf { it.isNotEmpty() } ?: return
        // All items of the current interval are stored with the context of the first one.
        val logItemContext = items.first().context
        val intervalId = lookupIntervalId(logItemContext, intervalsCache)
        items.forEach { item ->
            saveLogItem(
                item.value,
                logItemContext,
                intervalsCache,
                Source.DEVICE
            )
        }
        // Runs only after every item was saved; an exception from any save propagates and skips
        // this update.
        saveCurrentIntervalContext(deviceSerial, intervalId, CurrentIntervalContext.LoggingType.INTERVAL)
    }

    override suspend fun <T : HealthValue<T>> saveCurrentIntervalItem(
        deviceSerial: String,
        intervalItem: HealthLog.Item<T>?
    ) {
        // Every Throwable, including coroutine cancellation, is logged as a warning and not
        // rethrown to the caller.
        try {
            logD(LOG_TAG, DebugMessage.publicMessage("saveCurrentIntervalItem:"))
            // A null item is a no-op: nothing is saved and the context is left as it was.
            intervalItem ?: return

            val cache = SimpleCache<DeviceLogItemContext.Interval, Long>()

            // Wearing time is saved without touching the current interval context.
            if (intervalItem.value is WearingTime) {
                saveLogItem(intervalItem.value, intervalItem.context, cache, Source.DEVICE)
                return
            }

            // The interval id is cached inside the transaction, so the save below receives it
            // through the same cache.
            val intervalId = transactionExecutor.executeSuspend {
                createOrUpdateIntervalId(intervalItem.context).also {
                    cache.cache(intervalItem.context.interval, it)
                }
            }

            saveLogItem(intervalItem.value, intervalItem.context, cache, Source.DEVICE)
            saveCurrentIntervalContext(deviceSerial, intervalId, CurrentIntervalContext.LoggingType.INTERVAL)
        } catch (error: Throwable) {
            logW(
                LOG_TAG,
                DebugMessage.publicMessage("saveCurrentIntervalItem: item type = ${intervalItem?.value?.let { it::class.simpleName } ?: "null"}; "),
                *error.asDebugMessages()
            )
        }
    }

    override suspend fun deleteCurrentIntervalMeasurements(deviceSerial: String) {
        // These two deletes are not wrapped in a transaction; if the first throws, the contexts
        // stay.
        intervalRepository.deleteIntervalsWithNullSeqNumber(deviceSerial)
        currentIntervalContextRepository.deleteIntervalContexts(deviceSerial)
    }

}

private const val LOG_TAG: String = "DataStorageImpl"
