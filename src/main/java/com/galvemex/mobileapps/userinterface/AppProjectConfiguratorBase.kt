/*
 * Sets up the dependency container for the user interface module in two passes. configure
 * registers the Context and Application passed to the constructor, one shared ActivityWrapper, and
 * many view models, managers and workflow classes by type, some bound to an interface they
 * implement. postConfigure receives both a resolver and a registrar. It resolves the Context
 * registered earlier and uses it to build objects that need a live Context, such as preference
 * stores, goal repositories and the asset manager, then registers them as ready instances. The
 * class is open so that a subclass can call super.configure and add its own registrations.
 */
package com.galvemex.mobileapps.userinterface

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager

import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences

import com.galvemex.mobileapps.analytics.DatalakeLogHandler
import com.galvemex.mobileapps.application.WebSecretConfigurator
import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentService
import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentServiceImpl
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentService
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentServiceImpl
import com.galvemex.mobileapps.application.repositories.local.ActivityMinutesGoalsRepository
import com.galvemex.mobileapps.application.repositories.local.StepGoalsRepository
import com.galvemex.mobileapps.application.repositories.local.impl.PersistedActivityMinutesGoalsRepository
import com.galvemex.mobileapps.application.repositories.local.impl.PersistedStepGoalsRepository
import com.galvemex.mobileapps.application.repositories.room.provider.DaoProvider
import com.galvemex.mobileapps.coreutilities.framework.ActivityProvider
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager
import com.galvemex.mobileapps.ditutility.AbstractContainerConfigurator
import com.galvemex.mobileapps.ditutility.ContainerRegistrar
import com.galvemex.mobileapps.ditutility.ContainerResolver
import com.galvemex.mobileapps.userinterface.analytics.OptimaDatalakeManager
import com.galvemex.mobileapps.userinterface.apikeys.WebSecretConfiguratorImpl
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.error.ErrorDialogViewModel
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel
import com.galvemex.mobileapps.userinterface.common.coroutines.CoroutineScopeProvider
import com.galvemex.mobileapps.userinterface.common.coroutines.CoroutineScopeProviderImpl
import com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentActivityViewModel
import com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelActivityBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityWrapper
import com.galvemex.mobileapps.userinterface.common.utility.createEncryptedSharedPreferencesWithReset
import com.galvemex.mobileapps.userinterface.impl.ActivityManager
import com.galvemex.mobileapps.userinterface.insightsactivation.InsightsEmptyViewModel
import com.galvemex.mobileapps.userinterface.introduction.DataSharingViewModel
import com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel
import com.galvemex.mobileapps.userinterface.introduction.OnboardingViewModel
import com.galvemex.mobileapps.userinterface.introduction.PrivacyPolicyViewModel
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationViewModel
import com.galvemex.mobileapps.userinterface.onboardingworkflow.ScreenController
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingBluetoothInstructionsViewModel
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIncompatibleDeviceViewModel
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingInstructionsViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlValueUpdateLogHelper
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.HearingDevicesDialogProvider
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.batterystatedialog.BatteryStateViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingSubmittedViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.presentation.TutorialViewModel
import com.galvemex.mobileapps.userinterface.settings.SettingsSpinnerViewModel
import com.galvemex.mobileapps.userinterface.settings.appsettings.about.AboutViewModel
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceManager
import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceViewModel
import com.galvemex.mobileapps.userinterface.settings.appsettings.demomode.DemoModeViewModel
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.filesystem.FileSystemViewModel
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate.HIStateViewModel
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.insights.InsightsViewModel
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.appmode.AppModeWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow.BluetoothAdapterWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.welcome.WelcomeWorkflowManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The basic configurator, which allows us to specify which classes are our singleton
 * and how the dependencies are created,
 * in order that they can be retrieved when they are needed.
 */
open class AppProjectConfiguratorBase constructor(private val context: Context, private val application: Application) : AbstractContainerConfigurator() {

    /**
     * Ready instances are registered first, then classes. In the two-argument calls the concrete
     * class comes first and the type it is resolved under comes second, so callers asking for
     * WebSecretConfigurator get WebSecretConfiguratorImpl.
     */
    override fun configure(registrar: ContainerRegistrar) {

        // The constructor's context and application are stored as instances. postConfigure later
        // reads Context back from the container rather than from this field.
        registrar.registerSingletonInstance(context, Context::class.java)
        registrar.registerSingletonInstance(application, Application::class.java)
        // One ActivityWrapper, built with a null argument, is registered as an instance, so every
        // class that resolves ActivityWrapper receives that same object.
        registrar.registerSingletonInstance(ActivityWrapper(null), ActivityWrapper::class.java)

        // secrets
        registrar.registerSingleton(WebSecretConfiguratorImpl::class.java, WebSecretConfigurator::class.java)

        // view models
        registrar.registerSingleton(TutorialViewModel::class.java)
        registrar.registerSingleton(SingleFragmentActivityViewModel::class.java)
        registrar.registerSingleton(SingleFragmentToolbarActivityViewModel::class.java)
        // The error dialog and message box models use registerType, unlike the singleton view
        // models around them. Switching an entry between the two calls changes how the container
        // supplies that class.
        registrar.registerType(ErrorDialogViewModel::class.java)
        registrar.registerType(MessageBoxViewModel::class.java)
        registrar.registerSingleton(OnboardingViewModel::class.java)
        registrar.registerSingleton(DataSharingViewModel::class.java)
        registrar.registerSingleton(PrivacyPolicyViewModel::class.java)
        registrar.registerSingleton(LocationFdaWarningViewModel::class.java)
        registrar.registerSingleton(PairingBluetoothInstructionsViewModel::class.java)
        registrar.registerSingleton(PairingDiscoveryHelpViewModel::class.java)
        registrar.registerSingleton(PairingIncompatibleDeviceViewModel::class.java)
        registrar.registerType(BatteryStateViewModel::class.java)
        registrar.registerType(BatteryStateViewModel::class.java)
        registrar.registerType(RemoteControlValueUpdateLogHelper::class.java)
        registrar.registerSingleton(SettingsSpinnerViewModel::class.java)

        // main app settings
        registrar.registerSingleton(com.galvemex.mobileapps.userinterface.settings.appsettings.PrivacyPolicyViewModel::class.java)
        registrar.registerSingleton(AboutViewModel::class.java)

        registrar.registerSingleton(PairingInstructionsViewModel::class.java)
        registrar.registerSingleton(TranslationManager::class.java)

        registrar.registerType(InsightsEmptyViewModel::class.java)
        // This is the third PrivacyPolicyViewModel, from insights activation. Without its full
        // package name it would clash with the imported introduction class.
        registrar.registerSingleton(com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyViewModel::class.java)

        //steps
        registrar.registerSingleton(StepsPersistentServiceImpl::class.java, StepsPersistentService::class.java)
        registrar.registerSingleton(ActivityMinutesPersistentServiceImpl::class.java, ActivityMinutesPersistentService::class.java)
        // Consumers request CoroutineScopeProvider and receive CoroutineScopeProviderImpl. This
        // binding uses registerType, while the persistent services above use registerSingleton.
        registrar.registerType(CoroutineScopeProviderImpl::class.java, CoroutineScopeProvider::class.java)

        registrar.registerSingleton(AppModeManager::class.java)
        registrar.registerSingleton(AppearanceManager::class.java)
        registrar.registerType(AppearanceViewModel::class.java)

        registrar.registerSingleton(WorkflowService::class.java)
        registrar.registerSingleton(IntroductionWorkflowManager::class.java)
        registrar.registerSingleton(BluetoothAdapterWorkflowManager::class.java)
        // Classes that depend on WorkflowScreenControllable receive the ScreenController
        // singleton, so the workflow managers registered here reach screen control only through
        // that interface.
        registrar.registerSingleton(ScreenController::class.java, WorkflowScreenControllable::class.java)
        registrar.registerSingleton(WelcomeWorkflowManager::class.java)
        registrar.registerSingleton(AppModeWorkflowManager::class.java)
        registrar.registerType(DemoModeViewModel::class.java)
        registrar.registerType(HIStateViewModel::class.java)
        registrar.registerType(FileSystemViewModel::class.java)
        registrar.registerType(InsightsViewModel::class.java)

        registrar.registerSingleton(RatingSubmittedViewModel::class.java)

        registrar.registerSingleton(OnboardingNavigationViewModel::class.java)

        registrar.registerType(ViewModelActivityBase::class.java)

        // A single Moshi is built once with KotlinJsonAdapterFactory, which adds reflection-based
        // JSON adapters for Kotlin classes. Every consumer shares this configured instance.
        registrar.registerSingletonInstance(Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), Moshi::class.java)

        // helper class to show hearing device dialogs
        registrar.registerSingleton(HearingDevicesDialogProvider::class.java)
    }

    /**
     * This runs with both a resolver and a registrar, so it can read back registrations made in
     * configure and then add more. The Context resolved here must already be registered.
     */
    override fun postConfigure(containerResolver: ContainerResolver, containerRegistrar: ContainerRegistrar) {

        // This is the Context registered in configure. The result is nullable,
        // so the !! below throws if nothing was registered.
        val resolvedContext = containerResolver.resolve(Context::class.java)

        // The app's default preference file is registered under the plain SharedPreferences type.
        // Resolving SharedPreferences yields this unencrypted store, while the encrypted one below
        // is reached only through its own EncryptedSharedPreferences type.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(resolvedContext)
        containerRegistrar.registerSingletonInstance(sharedPreferences, SharedPreferences::class.java)

        // After the !! on this line, Kotlin smart-casts resolvedContext to non-null, which lets
        // the later calls in this method use it without another check.
        val stepDao = DaoProvider.provideStepsDAO(resolvedContext!!)
        val activityMinutesDao = DaoProvider.provideActivityMinutesDao(resolvedContext)
        // The goal repositories are built here by hand from the DAOs, not created by the
        // container.
        val persistedStepGoalRepository = PersistedStepGoalsRepository(stepDao)
        val persistedActivityMinutesGoalRepository = PersistedActivityMinutesGoalsRepository(activityMinutesDao)
        // Both repositories are registered under their interface types, so consumers depend on
        // StepGoalsRepository and ActivityMinutesGoalsRepository rather than on the persisted
        // implementations.
        containerRegistrar.registerSingletonInstance(persistedStepGoalRepository, StepGoalsRepository::class.java)
        containerRegistrar.registerSingletonInstance(persistedActivityMinutesGoalRepository, ActivityMinutesGoalsRepository::class.java)

        // Every launch must use the same file name and key alias to reach values stored earlier.
        // Changing either one points the app at a different store.
        val encryptedSharedPrefs = createEncryptedSharedPreferencesWithReset(
                context =  resolvedContext,
                filename = "secret_shared_prefs",
                masterKeyAlias = "Un1tr0nMkEy"
        )
        // The encrypted store is registered under EncryptedSharedPreferences, not
        // SharedPreferences, which keeps it apart from the default preferences registered above.
        containerRegistrar.registerSingletonInstance(encryptedSharedPrefs, EncryptedSharedPreferences::class.java)

        // This class binding is added during postConfigure, so DatalakeLogHandler can be resolved
        // only after this method has run. Callers asking for it get OptimaDatalakeManager.
        containerRegistrar.registerSingleton(OptimaDatalakeManager::class.java, DatalakeLogHandler::class.java)
        // The AssetManager comes from the resolved Context, so it belongs to whatever Context was
        // registered in configure.
        containerRegistrar.registerSingletonInstance(resolvedContext.assets, AssetManager::class.java)

        // One ActivityManager is built with the resolver, so it can resolve its own dependencies.
        val activityManager = ActivityManager(containerResolver)
        // The same object is registered under two types, so classes asking for the utility
        // ActivityManager and those asking for ActivityProvider share one instance and its state.
        // The utility type needs its full name because the imported ActivityManager is the
        // implementation class.
        containerRegistrar.registerSingletonInstance(activityManager, com.galvemex.mobileapps.userinterface.common.utility.ActivityManager::class.java)
        containerRegistrar.registerSingletonInstance(activityManager, ActivityProvider::class.java)
    }
}
