/*
 * Supplies the connected-device info and user-consent objects to Hilt, each fetched by its class
 * from BridgeModuleMediator.resolveWithLog with no extra arguments. Neither provider is scoped, so
 * each injection sends a new resolution request.
 */
package com.galvemex.mobileapps.userinterface.di.bridge

import com.galvemex.mobileapps.applicationstaterepository.ConnectedDeviceInfo
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import dagger.Module
import dagger.Provides

/**
 * Hilt module for the bridge to get to the applicationstate repository component
 */
@Module
object ApplicationStateRepositoryBridgeModule {

    @Provides
    fun provideConnectedDeviceInfo(): ConnectedDeviceInfo = BridgeModuleMediator.resolveWithLog(ConnectedDeviceInfo::class.java)

    @Provides
    fun providesUserConsent(): UserConsent = BridgeModuleMediator.resolveWithLog(UserConsent::class.java)
}
