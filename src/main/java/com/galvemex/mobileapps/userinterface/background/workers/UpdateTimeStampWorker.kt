package com.galvemex.mobileapps.userinterface.background.workers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.configuration.ConfigurationActions
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Worker responsible for updating device timestamps and syncing health data.
 *
 * This worker:
 * 1. Updates timestamps for all paired devices via the [ConfigurationManager]
 * 2. Triggers [HealthSyncWorker]
 *
 * The worker handles Bluetooth permission checks on Android 12+ (SDK 31+).
 *
 * Uses Dagger's [AssistedInject] for dependency injection, allowing it to receive
 * [ConfigurationManager], [PairingManager], and [DispatcherProviderFactory] as constructor parameters.
 */
class UpdateTimeStampWorker @AssistedInject constructor(@Assisted private val context: Context, @Assisted workerParameters: WorkerParameters, @ServiceType(type = ServiceTypeValue.Real) private val configurationManager: ConfigurationManager, @ServiceType(type = ServiceTypeValue.Real) private val pairingManager: PairingManager, dispatcherProviderFactory: DispatcherProviderFactory) : AbstractWorker(context, workerParameters, dispatcherProviderFactory) {

    @AssistedFactory
    interface Factory {
        fun create(context: Context, workerParameters: WorkerParameters): UpdateTimeStampWorker
    }

    private val workManager = WorkManager.getInstance(context)
    override suspend fun executeInBackground(): Result    {
        Log.d("DEMO", "UpdateTimeStampWorker - executeInBackground()")

        // Check for BLUETOOTH_CONNECT permission (required on Android 12+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12+ without BLUETOOTH_CONNECT the worker fails before touching any
            // device, and health sync is not scheduled on that path.
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return Result.failure()
            }
        }

        // Update timestamps for all paired devices
        configurationManager.whileStarted {
            // Each device is tried on its own. An exception for one device is logged and
            // swallowed, so the remaining devices are still updated.
            for (deviceKey in pairingManager.getPairedDevices())
                tryUpdateTimestamp(deviceKey)
        }

        // Schedule health data synchronization
        setupHealthDataSync()

        // Success is reported even if every timestamp update failed, as long as the permission
        // check passed.
        return Result.success()
    }

    /**
    * Attempts to update the timestamp for a specific device.
     *
     * @receiver The configuration actions for communicating with devices
     * @param deviceKey The key identifying the device to update
     */
    private suspend fun ConfigurationActions.tryUpdateTimestamp(
        deviceKey: DeviceKey
    ) = try {
        updateTimestamp(deviceKey)
        // Log successful timestamp update
        Log.d("UpdateTimeStampWorker", "Updated timestamp for $deviceKey")
    } catch (e: Exception) {
        // Exceptions end here. The caller never sees them, and the loop moves on to the next
        // device.
        Log.e("UpdateTimeStampWorker", "Failed to update timestamp for $deviceKey", e)
    }

    /**
     * Schedules the HealthSyncWorker to collect and sync health data.
     *
     * Cancels any existing health sync jobs and schedules a new one-time sync operation.
     */
    private fun setupHealthDataSync() {
        val healthSyncRequest =
            OneTimeWorkRequestBuilder<HealthSyncWorker>().addTag("health_sync").build()

        // Cancel runs before enqueue because the new request carries the same tag. The other order
        // would cancel the request just queued. Any earlier pending or running health_sync work,
        // from this worker or elsewhere, is cancelled.
        workManager.cancelAllWorkByTag("health_sync")
        workManager.enqueue(healthSyncRequest)
    }
}
