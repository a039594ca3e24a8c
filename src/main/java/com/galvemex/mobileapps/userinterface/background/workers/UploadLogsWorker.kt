/*
 * Runs a log upload as a WorkManager job by handing all of the work to the upload repository. The
 * Result it returns becomes the job outcome unchanged, so that repository decides success, failure
 * or retry.
 */
package com.galvemex.mobileapps.userinterface.background.workers

import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory
import com.galvemex.mobileapps.userinterface.analytics.UploadLogsRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class UploadLogsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val uploadLogsRepository: UploadLogsRepository,
    dispatcherProviderFactory: DispatcherProviderFactory
) : AbstractWorker(context, workerParameters, dispatcherProviderFactory) {

    @AssistedFactory
    interface Factory {
        fun create(context: Context, workerParameters: WorkerParameters): UploadLogsWorker
    }

    override suspend fun executeInBackground(): Result {
        Log.d("DEMO", "UploadLogsWorker DO WORK BACKGROUND")

        // There is no try/catch here, so any exception from the upload escapes this method to its
        // caller.
        return uploadLogsRepository.uploadPayloads()
    }
}
