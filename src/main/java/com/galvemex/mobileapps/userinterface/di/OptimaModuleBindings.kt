/*
 * Tells Dagger which concrete class to hand out for each interface the user-interface layer
 * injects. The interfaces cover background services, navigation, speech, pairing use cases, finder
 * repositories, notifications and onboarding. Every method is an abstract @Binds, so Dagger routes
 * a request for the return type to whatever binding the parameter type already has. Methods marked
 * @Singleton keep one instance per component; the rest are only as shared as the implementation
 * class's own scope makes them.
 */
package com.galvemex.mobileapps.userinterface.di

import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.hdfinder.repository.AddressRepository
import com.galvemex.hdfinder.repository.HiLocationInfoRepository
import com.galvemex.hdfinder.repository.RssiRepository
import com.galvemex.mobileapps.application.WebSecretConfigurator
import com.galvemex.mobileapps.application.pairing.FlowWithRealPairedDevicesUseCase
import com.galvemex.mobileapps.application.pairing.RepeatWithRealPairedDevicesUseCase
import com.galvemex.mobileapps.userinterface.accessibility.ProgramNameSpeaker
import com.galvemex.mobileapps.userinterface.accessibility.ProgramNameSpeakerImpl
import com.galvemex.mobileapps.userinterface.apikeys.WebSecretConfiguratorImpl
import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManager
import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManagerImpl
import com.galvemex.mobileapps.userinterface.common.utility.NotificationCanceller
import com.galvemex.mobileapps.userinterface.common.utility.NotificationCancellerImpl
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures
import com.galvemex.mobileapps.userinterface.features.FilterHDFeaturesImpl
import com.galvemex.mobileapps.userinterface.hdfinder.HDFinderManagerImpl
import com.galvemex.mobileapps.userinterface.hdfinder.repository.AddressRepositoryImpl
import com.galvemex.mobileapps.userinterface.hdfinder.repository.HiLocationInfoRepositoryImpl
import com.galvemex.mobileapps.userinterface.hdfinder.repository.MonitoringRepository
import com.galvemex.mobileapps.userinterface.navigation.NavControllerSource
import com.galvemex.mobileapps.userinterface.navigation.NavControllerSourceImpl
import com.galvemex.mobileapps.userinterface.navigation.UrlNavigationHandler
import com.galvemex.mobileapps.userinterface.navigation.UrlNavigationHandlerImpl
import com.galvemex.mobileapps.userinterface.notification.ForegroundNotificationDistributor
import com.galvemex.mobileapps.userinterface.notification.ForegroundNotificationSink
import com.galvemex.mobileapps.userinterface.notification.ForegroundNotificationSource
import com.galvemex.mobileapps.userinterface.settings.connection.StayConnectedState
import com.galvemex.mobileapps.userinterface.settings.connection.StayConnectedStateImpl
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.FlowWithRealPairedDevicesUseCaseImpl
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.RepeatWithRealPairedDevicesUseCaseImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class OptimaModuleBindings {

    @Singleton
    @Binds
    abstract fun bindBackgroundServiceManager(
        backgroundServiceManagerImpl: BackgroundServiceManagerImpl,
    ): BackgroundServiceManager

    @Binds
    abstract fun bindNavControllerSource(
        navControllerSourceImpl: NavControllerSourceImpl,
    ): NavControllerSource

    @Binds
    abstract fun bindUrlNavigationHandler(handler: UrlNavigationHandlerImpl): UrlNavigationHandler

    @Binds
    abstract fun bindProgramNameSpeaker(programNameSpeakerImpl: ProgramNameSpeakerImpl): ProgramNameSpeaker

    @Binds
    abstract fun bindFilterHDFeatures(filterHDFeaturesImpl: FilterHDFeaturesImpl): FilterHDFeatures

    @Binds
    abstract fun bindFlowWithRealPairedDevicesUseCase(
        flowWithRealPairedDevicesUseCaseImpl: FlowWithRealPairedDevicesUseCaseImpl,
    ): FlowWithRealPairedDevicesUseCase

    @Binds
    abstract fun bindRepeatWithRealPairedDevicesUseCase(
        repeatWithRealPairedDevicesUseCaseImpl: RepeatWithRealPairedDevicesUseCaseImpl,
    ): RepeatWithRealPairedDevicesUseCase


    @Binds
    abstract fun bindWebSecretConfigurator(webSecretConfigurator: WebSecretConfiguratorImpl): WebSecretConfigurator

    @Singleton
    @Binds
    abstract fun bindHDFinderManager(
        hdFinderManagerImpl: HDFinderManagerImpl,
    ): HDFinderManager

    /**
     * RssiRepository requests are served by MonitoringRepository, so MonitoringRepository must
     * implement RssiRepository; Dagger checks that assignment at compile time.
     */
    @Binds
    abstract fun bindRssiRepository(
        monitoringRepository: MonitoringRepository,
    ): RssiRepository

    /**
     * ForegroundNotificationDistributor backs both ForegroundNotificationSource and the sink bound
     * below. Neither binding is scoped, so the source and sink are one object only if the
     * distributor's own binding is scoped; otherwise each injection creates a separate
     * distributor.
     */
    @Binds
    abstract fun bindForegroundNotificationSource(
        foregroundNotificationDistributor: ForegroundNotificationDistributor,
    ): ForegroundNotificationSource

    @Binds
    abstract fun bindForegroundNotificationSink(
        foregroundNotificationDistributor: ForegroundNotificationDistributor,
    ): ForegroundNotificationSink

    @Binds
    abstract fun bindNotificationCanceller(
        notificationCancellerImpl: NotificationCancellerImpl,
    ): NotificationCanceller

    /**
     * The address and hi-location repositories are singletons, so any state they hold is shared by
     * every consumer in the component.
     */
    @Singleton
    @Binds
    abstract fun bindAddressRepository(addressRepositoryImpl: AddressRepositoryImpl): AddressRepository

    @Singleton
    @Binds
    abstract fun bindsHiLocationInfoRepository(
        hiLocationInfoRepositoryImpl: HiLocationInfoRepositoryImpl,
    ): HiLocationInfoRepository

    @Singleton
    @Binds
    abstract fun bindStayConnectedState(
        stayConnectedStateImpl: StayConnectedStateImpl,
    ): StayConnectedState

    /**
     * Binds the concrete OnboardingWorkflowManager to its base type, so code asking for
     * OnboardingWorkflowManagerBase gets one shared instance. The parameter must be a subtype of
     * the base.
     */
    @Singleton
    @Binds
    abstract fun bindOnboardingWorkflowManager(
        onboardingWorkflowManager: OnboardingWorkflowManager,
    ): OnboardingWorkflowManagerBase
}
