package com.galvemex.mobileapps.userinterface.emonitoring.di

import androidx.work.WorkerFactory
import com.galvemex.mobileapps.userinterface.emonitoring.data.local.EMonitoringStorage
import com.galvemex.mobileapps.userinterface.emonitoring.data.local.SecureEMonitoringStorage
import com.galvemex.mobileapps.userinterface.emonitoring.platform.EMonitoringWorkerFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

/**
 * This module purpose is to configure a few dependencies: the eMonitoring storage and the
 * eMonitoring worker factory.
 */
@Module
interface EMonitoringModule {
    /**
     * Anything requesting EMonitoringStorage receives the encrypted preferences implementation.
     */
    @Binds
    fun bindEMonitoringStorage(
        secureEMonitoringStorage: SecureEMonitoringStorage
    ): EMonitoringStorage

    /**
     * Contributed to a multibound set of WorkerFactory instances, so other factories can be bound
     * alongside it.
     */
    @IntoSet
    @Binds
    fun bindEMonitoringWorkerFactory(
        eMonitoringWorkerFactory: EMonitoringWorkerFactory
    ): WorkerFactory
}
