/*
 * Dagger module that looks up ConnectedDeviceInfo and UserConsent by class in BridgeModuleMediator
 * and casts each to its declared type.
 */
package com.galvemex.mobileapps.application.di.bridge

import com.galvemex.mobileapps.applicationstaterepository.ConnectedDeviceInfo
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import dagger.Module
import dagger.Provides

@Module
object ApplicationStateRepositoryBridgeModule
{
    @Provides
    fun provideConnectedDeviceInfo(): ConnectedDeviceInfo
    {
        // Resolved again on each unscoped injection, and a null or wrongly typed result from the
        // mediator fails the cast.
        return BridgeModuleMediator.resolveWithLog(ConnectedDeviceInfo::class.java) as ConnectedDeviceInfo

    }

    @Provides
    fun providesUserConsent(): UserConsent
    {
        return BridgeModuleMediator.resolveWithLog(UserConsent::class.java) as UserConsent
    }
}
