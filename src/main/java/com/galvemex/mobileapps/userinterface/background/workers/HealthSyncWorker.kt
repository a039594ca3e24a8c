/*
 * Runs one sync through the health manager wrapper and turns its outcome into a worker result. The
 * wrapper is the binding qualified with the Real service type, and the worker is built on
 * AbstractWorker with an injected dispatcher provider factory.
 */
package com.galvemex.mobileapps.userinterface.background.workers

import android.content.Context

import androidx.work.WorkerParameters

import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper
import com.galvemex.mobileapps.application.health.service.health.isSuccess
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class HealthSyncWorker @AssistedInject internal constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    @ServiceType(type = ServiceTypeValue.Real) private val healthManagerWrapper: HealthManagerWrapper,
    dispatcherProviderFactory: DispatcherProviderFactory
) : AbstractWorker(context, workerParameters, dispatcherProviderFactory) {

    @AssistedFactory
    interface Factory {
        fun create(context: Context, workerParameters: WorkerParameters): HealthSyncWorker
    }

    /**
     * Any sync outcome that isSuccess rejects becomes Result.failure and never Result.retry.
     */
    override suspend fun executeInBackground() =
        if (healthManagerWrapper.sync().isSuccess()) { Result.success() } else { Result.failure() }
}
