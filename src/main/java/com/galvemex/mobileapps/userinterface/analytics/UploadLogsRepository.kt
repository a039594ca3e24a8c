package com.galvemex.mobileapps.userinterface.analytics

import androidx.work.Data
import androidx.work.ListenableWorker
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.DatalakeLogHandler
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.application.api.APICallManager
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.patientinsights.utility.WebUtils
import com.galvemex.mobileapps.userinterface.common.utility.networkOperation
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Primary purpose of this class is to upload the pending payload(s) from [DatalakeLogHandler]
 *
 * Read pending payload(s) list to upload to cloud endpoint
 * - If successfully uploaded then they will be deleted from [DatalakeLogHandler]
 * - If uploading failed, then they will be not deleted from [DatalakeLogHandler]
 */
@Singleton
class UploadLogsRepository @Inject constructor(
    private val webConfigurator: WebConfigurator,
    private val apiCallManager: APICallManager,
    private val webUtils: WebUtils,
    private val datalakeLogHandler: DatalakeLogHandler,
    private val analyticsLogger: AnalyticsLogger,
) {
    /**
     * Read pending payload(s) list to upload to cloud endpoint
     * - If successfully uploaded then they will be deleted from [DatalakeLogHandler]
     * - If uploading failed, then they will be not deleted
     *
     * @return [ListenableWorker.Result.success] if all payload(s) have uploaded successfully, otherwise [ListenableWorker.Result.failure] with the uploaded, failed counts, failed reason.
     */
    suspend fun uploadPayloads(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        coroutineScope {
            // Each pending key gets its own async job, so all uploads run concurrently.
            // coroutineScope returns only after every job finishes.
            val asyncResults = datalakeLogHandler.getPendingList().map { key ->
                val item = datalakeLogHandler.getItem(key)
                // If the stored item cannot be read, that counts as a failed upload. The key stays
                // pending.
                item.fold(
                    onFailure = { error ->
                        async {
                            val message = "Upload FAIL: ${error.message}"
                            datalakeLogHandler.saveUploadMetaData(message)
                            error
                        }
                    },
                    onSuccess = { value ->
                        async {
                            // Errors are caught and returned as values rather than rethrown, so
                            // one failure neither cancels the other uploads nor aborts awaitAll.
                            try {
                                sendPayload(key = key, data = value)
                            } catch (exception: Exception) {
                                val message = "Upload FAIL: ${exception.message}"
                                datalakeLogHandler.saveUploadMetaData(message)
                                exception
                            }
                        }
                    })
            }
            val results = asyncResults.awaitAll()
            // A successful upload yields Unit and a failed one yields its Throwable, so filtering
            // by type separates the two.
            val failured = results.filterIsInstance<Throwable>()
            if (failured.isNotEmpty()) {
                analyticsLogger.logEvent(Event.payloadUploadFailed, null)
                val failedReason = failured.joinToString(separator = "\n", prefix = "\u2013 ") { it.message.orEmpty() }
                // For example, 5 pending and 2 failed gives total 5, successCount 3 and
                // failedCount 2.
                val mapData = Data.Builder()
                    .putString("failureReason", failedReason)
                    .putInt("total", results.size)
                    .putInt("successCount", results.size - failured.size)
                    .putInt("failedCount", failured.size).build()
                ListenableWorker.Result.failure(mapData)
            } else {
                // An empty pending list also lands here, with total 0.
                val mapData = Data.Builder()
                    .putInt("successCount", results.size)
                    .putInt("total", results.size).build()
                ListenableWorker.Result.success(mapData)
            }
        }
    }

    private suspend fun sendPayload(
        key: String,
        data: String,
    ) {
        networkOperation {
            apiCallManager.makeCallToAPI(
                url = webConfigurator.getDataLoggingEndpoint(),
                headers = webUtils.getHeaders(),
                method = "POST",
                body = data,
            )
            // These lines are reached only if the POST did not throw. The item is therefore
            // deleted only after a successful send.
            datalakeLogHandler.saveUploadMetaData("Upload SUCCESS: $data")
            datalakeLogHandler.deleteItem(key)
        }
    }
}
