/*
 * Keeps one database row per device and schema that records whether analytics consent is given and
 * which sequence number applies, and refreshes those rows when consents change or a device
 * connects. On construction it reconciles rows for every known device, then listens to the
 * debounced consent-change flow and registers as a connection observer; dispose undoes the last
 * two. A consent change only flags rows, and a later sequence-number pass reads numbers from the
 * device or from a supplied response and writes them. The flag, shouldBumpSequenceNumber, is what
 * links the two passes.
 */
package com.galvemex.health.component.service

import androidx.room.withTransaction
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.cache.SeqNumbersReadResponse
import com.galvemex.health.component.DeviceConnectionObserver
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.dao.SchemaConsentStateDao
import com.galvemex.health.db.entity.SchemaConsentState
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.service.readSeqNumbers
import com.galvemex.health.extensions.getNewestSequenceNumber
import com.galvemex.health.extensions.getOldestSequenceNumber
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.extensions.schemaIds
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class SchemaConsentService(
    private val scope: CoroutineScope,
    private val database: HealthDatabase,
    private val deviceManager: DeviceManager,
    private val consentProvider: AnalyticsConsentProvider,
    private val supportedFeaturesHandler: SupportedFeaturesHandler
) : DeviceConnectionObserver {

    private val schemaConsentStateDao: SchemaConsentStateDao = database.schemaConsentStateDao()

    private val job: Job

    init {
        // Runs in its own coroutine so the constructor does not suspend; it is not awaited before
        // the flow and observer are set up.
        scope.launch {
            updateOrInitSchemaConsentStates()
        }
        // Changes arriving within one second of each other collapse into a single pass. Consent
        // rows are reconciled first so that rows flagged by this change are seen by the
        // sequence-number pass that follows.
        job = consentProvider.consentsChangeFlow.debounce(1000L).onEach {
            updateOrInitSchemaConsentStates()
            updateSchemasSequenceNumbersIfNeeded()
        }.launchIn(scope)
        deviceManager.registerObserver(this)
    }

    override fun onConnected(device: HCHealthDevice) {
        scope.launch {
            // Uses the default forceReset of false, so only flagged rows are updated, with numbers
            // read from this device's service.
            updateSchemasSequenceNumberIfNeeded(device.serialNumber)
        }
    }

    override fun onDisconnected(device: HCHealthDevice) {
        // ignore
    }

    /**
     * After initConsentsState and before any successful read, the stored value is -1.
     */
    suspend fun getSequenceNumberForSchema(device: String, schemaId: String): Int? {
        return schemaConsentStateDao.getSequenceNumber(device, schemaId)
    }

    fun dispose() {
        job.cancel()
        deviceManager.unregisterObserver(this)
    }

    /**
     * The transaction makes the read and the following insert or update for each device one unit.
     * A device with no rows is initialized; one with rows is reconciled against the current
     * consents.
     */
    private suspend fun updateOrInitSchemaConsentStates() = database.withTransaction {
        deviceManager.devices.forEach { device ->
            val consentStates = schemaConsentStateDao.getAllForDevice(
                serialNumber = device.serialNumber
            )
            if (consentStates.isEmpty()) {
                initConsentsState(device = device)
            } else {
                updateConsentsStateIfNeeded(consentStates)
            }
        }
    }

    /**
     * A failure on one device is logged and the loop moves on to the next device. Cancellation is
     * rethrown so the coroutine still stops.
     */
    private suspend fun updateSchemasSequenceNumbersIfNeeded() {
        deviceManager.devices.forEach { device ->
            try {
                updateSchemasSequenceNumberIfNeeded(device.serialNumber)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logE(
                    TAG,
                    DebugMessage.publicMessage("Failed to update sequence numbers for device "),
                    DebugMessage.serialNumberMessage(device.serialNumber),
                    DebugMessage.publicMessage(": "),
                    *e.asDebugMessages(),
                )
            }
        }
    }

    private suspend fun initConsentsState(device: HCHealthDevice) {
        val supportedFeatures = supportedFeaturesHandler.getSupportedFeatures(device.serialNumber)
        val supportedSchemaIds: MutableList<String> = mutableListOf()
        // If the device reports no features, nothing is inserted, and the next pass sees no rows
        // and tries to initialize again.
        supportedFeatures.flatMap { it.features }.forEach { supportedSchemaIds.addAll(it.schemaIds) }
        val consentStates = supportedSchemaIds.map { schemaId ->
            SchemaConsentState.create(
                serialNumber = device.serialNumber,
                schemaId = schemaId,
                sequenceNumber = -1,
                isConsented = consentProvider.isConsentProvided(schemaId),
                shouldBumpSequenceNumber = true
            )
        }
        schemaConsentStateDao.insertSuspend(consentStates)
    }

    private suspend fun updateConsentsStateIfNeeded(consentStates: List<SchemaConsentState>) {
        // Only rows whose stored consent differs from the provider are touched.
        val statesToUpdate = consentStates.filter { it.isConsented != consentProvider.isConsentProvided(it.schemaId) }
        // Example: a row stored as not consented whose provider now says consented becomes
        // isConsented=true with shouldBump=true. A row going from consented to not consented
        // becomes false with shouldBump=false, which also drops any bump still pending.
        val statesToUpdateReverted = statesToUpdate.map {
            it.copy(
                isConsented = !it.isConsented,
                shouldBumpSequenceNumber = !it.isConsented
            )
        }
        if (statesToUpdateReverted.isNotEmpty()) {
            schemaConsentStateDao.update(statesToUpdateReverted)
        }
    }

    /**
     * For callers that already hold a read response, so the device is not queried again.
     */
    suspend fun updateSchemasSequenceNumberIfNeeded(
        device: String,
        forceReset: Boolean = false,
        sequenceNumbers: SeqNumbersReadResponse
    ) {
        updateSchemasSequenceNumberIfNeeded(
            device = device,
            forceReset = forceReset,
            sequenceNumbersProvider = { sequenceNumbers }
        )
    }

    private suspend fun updateSchemasSequenceNumberIfNeeded(
        device: String,
        forceReset: Boolean = false
    ) {
        // The read is wrapped in a lambda so the device is only queried if the early return below
        // is not taken.
        updateSchemasSequenceNumberIfNeeded(
            device = device,
            forceReset = forceReset,
            sequenceNumbersProvider = {
                deviceManager.getDeviceService(device).readSeqNumbers(supportedFeaturesHandler)
            }
        )
    }

    private suspend fun updateSchemasSequenceNumberIfNeeded(
        device: String,
        forceReset: Boolean,
        sequenceNumbersProvider: suspend () -> SeqNumbersReadResponse
    ) {
        try {
            // Flagged rows always get the newest number. Unflagged rows are only touched when
            // forceReset is set, and then they get the oldest number.
            val statesByType = schemaConsentStateDao.getAllForDevice(serialNumber = device).groupBy {
                it.shouldBumpSequenceNumber
            }
            val resetStates = if (forceReset) statesByType[false].orEmpty() else emptyList()
            val updateStates = statesByType[true].orEmpty()
            if (updateStates.isEmpty() && resetStates.isEmpty()) {
                return
            }

            val seqNumbersStoreResponse = sequenceNumbersProvider()

            // max
            val consentStateToUpdate = updateStates.mapNotNull { state ->
                val seqNumber = seqNumbersStoreResponse.fetchGroups.getNewestSequenceNumber(state.schemaId)
                // A schema with no number in the response is skipped and keeps its flag, so a
                // later pass retries it.
                seqNumber?.let { state.copy(sequenceNumber = it, shouldBumpSequenceNumber = false) }
            }
            updateConsentStates(consentStateToUpdate)

            // min
            val consentStateToReset = resetStates.mapNotNull { state ->
                val seqNumber = seqNumbersStoreResponse.fetchGroups.getOldestSequenceNumber(state.schemaId)
                // A reset changes only the number. The flag stays false.
                seqNumber?.let { state.copy(sequenceNumber = it) }
            }
            updateConsentStates(consentStateToReset)
        } catch (e: Throwable) {
            logE(
                TAG,
                DebugMessage.publicMessage("Failed to update sequence numbers for device "),
                DebugMessage.serialNumberMessage(device),
                DebugMessage.publicMessage(": "),
                *e.asDebugMessages(),
            )
            if (e is CancellationException) {
                throw e
            }
        }
    }

    private suspend fun updateConsentStates(states: List<SchemaConsentState>) {
        // Skips the DAO call when there is nothing to write.
        if (states.isNotEmpty()) {
            schemaConsentStateDao.update(states)
        }
    }

    private companion object {
        const val TAG = "SchemaConsentService"
    }
}
