/*
 * Makes the application-layer services, such as the demo, battery, connection and equalizer
 * services, injectable by fetching each from BridgeModuleMediator with its Class object and
 * casting the result. Dagger keys each provider by its return type, so method names do not matter,
 * and a second provider for one of these types would be a duplicate-binding error. No provider is
 * scoped, so the mediator is consulted on every injection; whether that yields the same instance
 * depends on the mediator.
 */
package com.galvemex.mobileapps.userinterface.di.bridge

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.AdaptiveBandwidthService
import com.galvemex.mobileapps.application.AdvancedControlAvailabilityService
import com.galvemex.mobileapps.application.AmbientBalanceService
import com.galvemex.mobileapps.application.AutoOnService
import com.galvemex.mobileapps.application.BatteryStateService
import com.galvemex.mobileapps.application.ClarityService
import com.galvemex.mobileapps.application.ComfortService
import com.galvemex.mobileapps.application.ConnectionService
import com.galvemex.mobileapps.application.DirectionalityService
import com.galvemex.mobileapps.application.DoubleTapService
import com.galvemex.mobileapps.application.XDomainEqualizerService
import com.galvemex.mobileapps.application.HIUsageService
import com.galvemex.mobileapps.application.HDAlignmentService
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator

import dagger.Module
import dagger.Provides

/**
 * Declared as an object, so Dagger calls the providers on the single instance and the component
 * needs no module instance passed in.
 */
@Module
object ApplicationBridgeModule {

    /**
     * The `as` cast is not checked by the compiler. If the mediator returns null or an object of
     * another type, injection fails at runtime with an exception rather than at compile time.
     */
    @Provides
    fun providesDemoService(): DemoService =
        BridgeModuleMediator.resolveWithLog(DemoService::class.java) as DemoService

    @Provides
    fun provideAdaptiveBandwidthService(): AdaptiveBandwidthService =
        BridgeModuleMediator.resolveWithLog(AdaptiveBandwidthService::class.java) as AdaptiveBandwidthService

    @Provides
    fun provideAdvancedControlAvailabilityService(): AdvancedControlAvailabilityService =
        BridgeModuleMediator.resolveWithLog(AdvancedControlAvailabilityService::class.java) as AdvancedControlAvailabilityService

    @Provides
    fun provideAmbientBalanceService(): AmbientBalanceService =
        BridgeModuleMediator.resolveWithLog(AmbientBalanceService::class.java) as AmbientBalanceService

    @Provides
    fun provideAutoOnService(): AutoOnService =
        BridgeModuleMediator.resolveWithLog(AutoOnService::class.java) as AutoOnService

    @Provides
    fun provideBatteryStateService(): BatteryStateService =
        BridgeModuleMediator.resolveWithLog(BatteryStateService::class.java) as BatteryStateService

    @Provides
    fun provideClarityService(): ClarityService =
        BridgeModuleMediator.resolveWithLog(ClarityService::class.java) as ClarityService

    @Provides
    fun provideComfortService(): ComfortService =
        BridgeModuleMediator.resolveWithLog(ComfortService::class.java) as ComfortService

    @Provides
    fun provideConnectionService(): ConnectionService =
        BridgeModuleMediator.resolveWithLog(ConnectionService::class.java) as ConnectionService

    @Provides
    fun provideDirectionalityService(): DirectionalityService =
        BridgeModuleMediator.resolveWithLog(DirectionalityService::class.java) as DirectionalityService

    @Provides
    fun provideDoubleTapService(): DoubleTapService =
        BridgeModuleMediator.resolveWithLog(DoubleTapService::class.java) as DoubleTapService

    /**
     * The method name says EqualizerService, but the key is XDomainEqualizerService, which is the
     * type consumers must request.
     */
    @Provides
    fun provideEqualizerService(): XDomainEqualizerService =
        BridgeModuleMediator.resolveWithLog(XDomainEqualizerService::class.java) as XDomainEqualizerService

    @Provides
    fun provideHIUsageService(): HIUsageService =
        BridgeModuleMediator.resolveWithLog(HIUsageService::class.java) as HIUsageService

    @Provides
    fun provideHdAlignmentService(): HDAlignmentService =
        BridgeModuleMediator.resolveWithLog(HDAlignmentService::class.java) as HDAlignmentService
}
