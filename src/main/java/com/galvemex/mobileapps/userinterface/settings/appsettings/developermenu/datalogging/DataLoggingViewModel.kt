/*
 * Backs a developer screen that lists pending datalake log entries and stored metadata records,
 * and lets the user trigger health or monitoring data collection, clear either store, or upload
 * payloads. Every action goes through runOnIO, which launches in viewModelScope, runs the work on
 * the injected IO dispatcher and keeps isLoading true until every overlapping action has finished.
 * Both reloads take the same mutex, so list rebuilds run one at a time. The lists are Compose
 * snapshot state, while upload counts are published through a StateFlow.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.DatalakeLogHandler
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper
import com.galvemex.mobileapps.userinterface.analytics.MonitoringAnalyticsRepository
import com.galvemex.mobileapps.userinterface.analytics.UploadLogsRepository
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DataLoggingViewModel @Inject internal constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val healthManagerWrapper: HealthManagerWrapper,
    private val monitoringAnalyticsRepository: MonitoringAnalyticsRepository,
    private val datalakeLogHandler: DatalakeLogHandler,
    private val uploadLogsRepository: UploadLogsRepository,
    private val analyticsLogger: AnalyticsLogger
) : PermissionViewModelBase(), BluetoothConnectRequestProvider {
    val logEntriesToDisplay = mutableStateListOf<LogEntry>()
    var isLoading by mutableStateOf(true)
    val metaDataEntriesToDisplay = mutableStateListOf<MetaData>()
    private val _sendPayloadsState = MutableStateFlow(PayloadsSendState())
    val sendPayloadsState: StateFlow<PayloadsSendState> = _sendPayloadsState.asStateFlow()
    private val reloadMutex = Mutex()
    /**
     * Number of runOnIO coroutines in flight; it is changed only before and after the withContext
     * block, never inside the IO work.
     */
    private var activeLoads = 0

    init {
        // Loads start from the constructor, so the initial isLoading of true holds until these
        // first loads finish.
        reloadEntries()
    }

    /**
     * Takes the permission map from BluetoothConnectRequestProvider's default rather than from
     * PermissionViewModelBase.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<BluetoothConnectRequestProvider>.permissionList

    fun loading(value: Boolean) {
        isLoading = value
    }

    /**
     * Each reload launches its own coroutine and returns at once; the shared mutex makes them run
     * one after the other.
     */
    fun reloadEntries() {
        reloadLogEntries()
        reloadMetaDataEntries()
    }

    /**
     * No observers are needed, so both hooks do nothing.
     */
    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    private fun reloadLogEntries() {
        runOnIO {
            reloadMutex.withLock {
                try {
                    // The list is cleared before fetching, so if any getItem call fails, the catch
                    // leaves it empty rather than stale.
                    logEntriesToDisplay.clear()
                    logEntriesToDisplay.addAll(datalakeLogHandler.getPendingList().map {
                        LogEntry(
                            it,
                            datalakeLogHandler.getItem(it).getOrThrow()
                        )
                    }.sortedBy {
                        // Sorted by name, so the pending list's own order does not matter.
                        it.name
                    })
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun reloadMetaDataEntries() {
        runOnIO {
            reloadMutex.withLock {
                try {
                    metaDataEntriesToDisplay.clear()
                    metaDataEntriesToDisplay.addAll(datalakeLogHandler.getAllMetaData().map {
                        // Metadata follows the same rule as logs: one failed getMetaDataItem
                        // leaves the whole list empty.
                        MetaData(it, datalakeLogHandler.getMetaDataItem(it).getOrThrow())
                    }.sortedBy {
                        it.timestamp
                    })
                } catch (e: Exception) {
                }
            }
        }
    }

    fun triggerHealthDataCollection() {
        runOnIO {
            analyticsLogger.logEvent(Event.healthDataLoggingStart, null)
            try {
                healthManagerWrapper.logDataToAnalyticsLogger()
                // The success record is saved before reloading, so the new metadata entry appears
                // in the refreshed list.
                datalakeLogHandler.saveLogDataMetaData("Health Data Reading succeeded")
                // reloadEntries only launches the reloads, so the success event can be logged
                // before the lists are refreshed.
                reloadEntries()
                analyticsLogger.logEvent(Event.healthDataLoggingSuccess, null)
            } catch (e: Exception) {
                // No reload runs on failure, so this record shows only after a later reload.
                datalakeLogHandler.saveLogDataMetaData("Health Data Reading failed: $e")
                analyticsLogger.logEvent(Event.healthDataLoggingFail, null)
            }
        }
    }

    fun triggerMonitoringDataCollection() {
        runOnIO {
            analyticsLogger.logEvent(Event.monitoringDataLoggingStart, null)
            try {
                monitoringAnalyticsRepository.generateMonitoringData()
                datalakeLogHandler.saveLogDataMetaData("Monitoring Data Reading succeeded")
                reloadEntries()
                analyticsLogger.logEvent(Event.monitoringDataLoggingSuccess, null)
            } catch (e: Exception) {
                datalakeLogHandler.saveLogDataMetaData("Monitoring Data Reading failed: $e")
                analyticsLogger.logEvent(Event.monitoringDataLoggingFail, null)
            }
        }
    }

    fun clearLogs() {
        runOnIO {
            // Logs are reloaded only when the delete reports true; otherwise the displayed list
            // stays as it was.
            if (datalakeLogHandler.deleteAllLogs()) {
                reloadLogEntries()
            }
        }
    }

    fun clearMetaData() {
        runOnIO {
            if (datalakeLogHandler.deleteMetaData()) {
                reloadMetaDataEntries()
            }
        }
    }

    fun sendPayloads() {
        runOnIO {
            // Missing keys default to 0; for example, output holding only total=3 gives
            // PayloadsSendState(3, 0, 0).
            uploadLogsRepository.uploadPayloads().outputData.let {
                _sendPayloadsState.value = PayloadsSendState(
                    it.getInt("total", 0),
                    it.getInt("successCount", 0),
                    it.getInt("failedCount", 0)
                )
            }
            // Reloads whatever the counts are, so entries that were uploaded and entries that
            // failed both show their current state.
            reloadEntries()
        }
    }

    // Shows the loading state while the action runs on the IO dispatcher.
    private fun runOnIO(action: suspend () -> Unit) {
        viewModelScope.launch {
            activeLoads++
            loading(true)
            // For two overlapping actions, the count goes 1, 2, then 1 when the first ends, so
            // loading stays true; it turns false only when the second brings it to 0.
            try {
                withContext(ioDispatcher) {
                    action()
                }
            } finally {
                activeLoads--
                if (activeLoads == 0) {
                    loading(false)
                }
            }
        }
    }
}
