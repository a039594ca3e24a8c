/*
 * Adds BackgroundWorkerFactory to the Set<WorkerFactory> multibinding and builds the singleton
 * WorkManager Configuration. That configuration creates workers through
 * DelegatedBackgroundWorkerFactory and drops WorkManager log messages below INFO.
 */
package com.galvemex.mobileapps.userinterface.di

import android.util.Log

import androidx.work.Configuration
import androidx.work.WorkerFactory

import com.galvemex.mobileapps.userinterface.background.workers.factory.BackgroundWorkerFactory
import com.galvemex.mobileapps.userinterface.background.workers.factory.DelegatedBackgroundWorkerFactory

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
interface WorkerModule {

    @Binds
    @IntoSet
    fun bindBackgroundWorkerFactory(
        backgroundWorkerFactory: BackgroundWorkerFactory,
    ): WorkerFactory

    companion object {
        @Provides
        @Singleton
        fun provideWorkManagerConfiguration(
            delegatedBackgroundWorkerFactory: DelegatedBackgroundWorkerFactory,
        ): Configuration = Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .setWorkerFactory(delegatedBackgroundWorkerFactory)
            .build()
    }
}
