/*
 * Dagger module whose @Binds method makes every request for LocationTrackingRepository receive the
 * DeviceLocationTrackingRepository that Dagger provides, with no provider body.
 */
package com.galvemex.hdfinder.di

import com.galvemex.hdfinder.repository.LocationTrackingRepository
import com.galvemex.hdfinder.repository.impl.DeviceLocationTrackingRepository
import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {

    @Binds
    abstract fun bindLocationTrackingRepository(
        deviceLocationTrackingRepository: DeviceLocationTrackingRepository
    ): LocationTrackingRepository
}
