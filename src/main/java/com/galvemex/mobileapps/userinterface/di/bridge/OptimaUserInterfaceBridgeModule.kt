/*
 * Exposes user-interface objects created outside this Dagger graph: the app-mode manager, workflow
 * managers and services, dialog and appearance helpers, a coroutine scope provider, location
 * services and an analytics log handler. Each provider asks BridgeModuleMediator for an instance
 * by Class and casts the answer to its return type. A missing or wrongly typed registration
 * therefore surfaces as a cast exception when the dependency is injected, not during compilation.
 * Because nothing here is scoped, each injection repeats the lookup, and shared state across
 * consumers depends on the mediator returning the same object.
 */
package com.galvemex.mobileapps.userinterface.di.bridge

import com.galvemex.mobileapps.analytics.DatalakeLogHandler
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.platformabstraction.LocationServicesManager
import com.galvemex.mobileapps.userinterface.EmulationDatasetService
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.common.coroutines.CoroutineScopeProvider
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.HearingDevicesDialogProvider
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceManager
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.appmode.AppModeWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow.BluetoothAdapterWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.welcome.WelcomeWorkflowManager

import dagger.Module
import dagger.Provides

/**
 * A Kotlin object, so the component needs no module instance. The providers take no parameters, so
 * they pull no dependencies from the graph themselves.
 */
@Module
object OptimaUserInterfaceBridgeModule {

    @Provides
    fun provideAppModeManager(): AppModeManager =
        BridgeModuleMediator.resolveWithLog(AppModeManager::class.java) as AppModeManager

    @Provides
    fun provideAppModeWorkflowManager(): AppModeWorkflowManager =
        BridgeModuleMediator.resolveWithLog(AppModeWorkflowManager::class.java) as AppModeWorkflowManager

    @Provides
    fun providesScreenControllable(): WorkflowScreenControllable =
        BridgeModuleMediator.resolveWithLog(WorkflowScreenControllable::class.java) as WorkflowScreenControllable

    @Provides
    fun providesWorkflowService(): WorkflowService =
        BridgeModuleMediator.resolveWithLog(WorkflowService::class.java) as WorkflowService

    @Provides
    fun providesIntroductionWorkflowManager(): IntroductionWorkflowManager =
        BridgeModuleMediator.resolveWithLog(IntroductionWorkflowManager::class.java) as IntroductionWorkflowManager

    @Provides
    fun providesBluetoothAdapterWorkflowManager(): BluetoothAdapterWorkflowManager =
        BridgeModuleMediator.resolveWithLog(BluetoothAdapterWorkflowManager::class.java) as BluetoothAdapterWorkflowManager

    @Provides
    fun providesWelcomeWorkflowManager(): WelcomeWorkflowManager =
        BridgeModuleMediator.resolveWithLog(WelcomeWorkflowManager::class.java) as WelcomeWorkflowManager

    @Provides
    fun providesEmulationDatasetService(): EmulationDatasetService =
        BridgeModuleMediator.resolveWithLog(EmulationDatasetService::class.java) as EmulationDatasetService

    @Provides
    fun provideHearingDevicesDialogProvider(): HearingDevicesDialogProvider =
        BridgeModuleMediator.resolveWithLog(HearingDevicesDialogProvider::class.java) as HearingDevicesDialogProvider

    /**
     * Named provideLogHelper, but Dagger binds it under RemoteControlValueUpdateLogHelper, and
     * callers request that type.
     */
    @Provides
    fun provideLogHelper(): RemoteControlValueUpdateLogHelper =
        BridgeModuleMediator.resolveWithLog(RemoteControlValueUpdateLogHelper::class.java) as RemoteControlValueUpdateLogHelper

    @Provides
    fun provideAppearanceManager(): AppearanceManager =
        BridgeModuleMediator.resolveWithLog(AppearanceManager::class.java) as AppearanceManager

    @Provides
    fun provideWebConfigurator(): WebConfigurator =
        BridgeModuleMediator.resolveWithLog(WebConfigurator::class.java) as WebConfigurator

    /**
     * This provider is unscoped, so consumers that need one shared coroutine scope provider depend
     * on the mediator returning the same instance on each call.
     */
    @Provides
    fun provideCoroutineScopeProvider(): CoroutineScopeProvider =
        BridgeModuleMediator.resolveWithLog(CoroutineScopeProvider::class.java) as CoroutineScopeProvider

    /**
     * Returns LocationServicesManager from the platformabstraction package; the method name's
     * singular "Service" has no effect on the binding key.
     */
    @Provides
    fun providesLocationServiceManager(): LocationServicesManager =
        BridgeModuleMediator.resolveWithLog(LocationServicesManager::class.java) as LocationServicesManager

    @Provides
    fun provideDatalakeLogHandler(): DatalakeLogHandler =
        BridgeModuleMediator.resolveWithLog(DatalakeLogHandler::class.java) as DatalakeLogHandler
}
