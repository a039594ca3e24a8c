package com.galvemex.mobileapps.userinterface.background.utils

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult

import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.toJavaDuration

/**
 * Maps the async result to the matching worker result
 */
fun AsyncResult<Unit, SMError>.mapToResult() = when (this) {
    is AsyncResult.Failure -> ListenableWorker.Result.failure()
    is AsyncResult.Success -> ListenableWorker.Result.success()
}

/**
 * Work built with these constraints waits until the device has a connected network and does not
 * run offline.
 */
fun createNetworkConstraints() = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

/**
 * @param tag Unique tag of the work
 * @param updateIntervalMinutes the repeat interval of the work in minutes
 * @param constraints the constraints of the work
 */
inline fun <reified W: ListenableWorker> WorkManager.createPeriodicWorkRequest(
    tag: String,
    updateIntervalMinutes: Long,
    constraints: Constraints = createNetworkConstraints()
) =
    PeriodicWorkRequest.Builder(
        W::class.java,
        updateIntervalMinutes,
        TimeUnit.MINUTES
    )
        .setConstraints(constraints)
        .addTag(tag)
        .build().also {
            // UPDATE keeps an already enqueued periodic work with this tag and applies the new
            // spec to it, so calling this on each start neither duplicates nor restarts the
            // schedule. Intervals below 15 minutes are raised to 15.
            enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.UPDATE, it)
        }

/**
 * Asks for expedited execution. When the expedited quota is used up, the work runs as normal work
 * instead of being rejected.
 */
inline fun <reified W: ListenableWorker> WorkManager.createExpediteReplaceableOneTimeNetworkWorkRequest(
    tag: String
) =
    OneTimeWorkRequest.Builder(W::class.java)
        .setConstraints(createNetworkConstraints())
        .addTag(tag)
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .build().also {
            // REPLACE cancels any pending or running work with this tag before enqueueing the new
            // request.
            enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, it)
        }

/**
 * @param tag Unique tag of the work
 * @param constraints the constraints of the work
 */
private inline fun <reified W: ListenableWorker> WorkManager.createReplaceableOneTimeNetworkWorkRequest(
    tag: String,
    constraints: Constraints = createNetworkConstraints()
) =
    OneTimeWorkRequest.Builder(W::class.java)
        .setConstraints(constraints)
        .addTag(tag)
        .build().also {
            // With the same tag as an active request, the older one is cancelled and only this one
            // runs.
            enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, it)
        }

/**
 * @param tag Unique tag of the work
 * @param duration the delay before the work is first executed
 */
inline fun <reified W: ListenableWorker> WorkManager.createDelayedOneTimeWorkRequest(
    tag: String, duration: Duration
) =
    OneTimeWorkRequest.Builder(W::class.java)
        .setInitialDelay(duration.toJavaDuration())
        .addTag(tag)
        .build().also {
            // No network constraint here. Enqueueing again before the delay elapses cancels the
            // pending request and starts a new full delay.
            enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, it)
        }
