/*
 * The four @Binds methods make Dagger supply the app's class wherever the HD finder library asks
 * for its interface. Each implementation needs its own way to be built, such as an @Inject
 * constructor. The two logger wrappers have one.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.di

import com.galvemex.hdfinder.api.HDFinderEventLogger
import com.galvemex.hdfinder.logger.AppLogger
import com.galvemex.hdfinder.repository.HiPairingRepository
import com.galvemex.hdfinder.repository.RemoteControlDeviceStatesRepository
import com.galvemex.mobileapps.userinterface.hdfinder.logger.AppLoggerWrapper
import com.galvemex.mobileapps.userinterface.hdfinder.logger.HDFinderEventLoggerWrapper
import com.galvemex.mobileapps.userinterface.hdfinder.repository.PairingRepository
import com.galvemex.mobileapps.userinterface.hdfinder.repository.RemoteControlDeviceStatesRepositoryImpl
import dagger.Binds
import dagger.Module

/** The HD finder library's repositories and loggers, served by the app. */
@Module
interface HDFinderModule {
    /**
     * Nothing in this module sets a scope, so how long a PairingRepository lives is decided by
     * that class.
     */
    @Binds
    fun bindHiPairingRepository(pairingRepository: PairingRepository): HiPairingRepository

    @Binds
    fun bindRemoteControlDeviceStatesRepository(
        repository: RemoteControlDeviceStatesRepositoryImpl,
    ): RemoteControlDeviceStatesRepository

    @Binds
    fun bindAppLogger(appLoggerWrapper: AppLoggerWrapper): AppLogger

    @Binds
    fun bindHDFinderEventLogger(eventLoggerWrapper: HDFinderEventLoggerWrapper): HDFinderEventLogger
}
