/*
 * Prepares the app process at startup. On creation it loads a native library and bootstraps a
 * single static Container, a registry kept alongside Hilt injection. It then hands that container
 * to the view-model and bridge resolvers and ties Firebase Performance collection to the user's
 * opt-out consent. Finally it forces a Hilt singleton whose constructor starts background work.
 * The companion object holds the shared container, the locale detection and the data-binding
 * adapters used by layouts, while WorkManager pulls its configuration lazily from Hilt.
 */
package com.galvemex.mobileapps.userinterface

import android.content.Context
import android.content.res.ColorStateList
import android.os.Process
import android.util.Log
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import androidx.work.Configuration

import com.google.firebase.perf.FirebasePerformance
import com.galvemex.hdfinder.api.HDFinderManager
import com.galvemex.mobileapps.application.demo.DemoModeStateHolder
import com.galvemex.mobileapps.application.pairing.PairingManager
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.applicationstaterepository.UserConsentObserver
import com.galvemex.mobileapps.bootstrapper.impl.ContainerBootstrapper
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.ditutility.ContainerRegistrar
import com.galvemex.mobileapps.ditutility.ContainerResolver
import com.galvemex.mobileapps.patientinsights.auth.AuthorizationApi
import com.galvemex.mobileapps.patientinsights.facade.Insights
import com.galvemex.mobileapps.patientinsights.impl.InsightsStatusChecker
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider
import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManager
import com.galvemex.mobileapps.userinterface.common.AppRatingManager
import com.galvemex.mobileapps.userinterface.common.analyticsproperties.FontScaleProperty
import com.galvemex.mobileapps.userinterface.common.analyticsproperties.HDModelUserProperty
import com.galvemex.mobileapps.userinterface.common.utility.ActivityWrapper
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.emonitoring.domain.IsEMonitoringFeatureEnabledUseCase
import com.galvemex.mobileapps.userinterface.emonitoring.domain.SchedulePeriodicEMonitoringPostingInBackgroundUseCase
import com.galvemex.mobileapps.userinterface.emonitoring.domain.SchedulePostingEMonitoringDataOnHiConnectedUseCase
import com.galvemex.mobileapps.userinterface.hdfinder.ForegroundLocationTracker
import com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationNotificationRegisterer
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeUserProperty
import com.galvemex.mobileapps.userinterface.settings.connection.RealStayConnectedState

import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@HiltAndroidApp
class Application: Hilt_Application(), Configuration.Provider {

    /**
     * Requesting this singleton makes Hilt build every listed dependency; most parameters are
     * never used in the body, so their construction is the whole effect.
     */
    @Singleton
    class EagerSingletons @Inject internal constructor(
        realStayConnectedState: RealStayConnectedState,
        backgroundServiceManager: BackgroundServiceManager,
        demoModeStateHolderFactory: DemoModeStateHolder.Factory,
        foregroundHealthSyncTrigger: ForegroundHealthSyncTrigger,
        pairingManager: PairingManager,
        stayConnectedFeature: StayConnectedFeature,
        foregroundLocationTracker: ForegroundLocationTracker,
        insights: Insights,
        hdFinderManager: HDFinderManager,
        appModeManager: AppModeManager,
        hdModelUserProperty: HDModelUserProperty,
        fontScaleProperty: FontScaleProperty,
        isEMonitoringFeatureEnabledUseCase: IsEMonitoringFeatureEnabledUseCase,
        schedulePostingEMonitoringDataOnHiConnectedUseCase: SchedulePostingEMonitoringDataOnHiConnectedUseCase,
        schedulePeriodicEMonitoringPostingInBackgroundUseCase: SchedulePeriodicEMonitoringPostingInBackgroundUseCase,
        appStoreRatingManager: AppRatingManager,
        fittingProvider: FittingProvider,
        insightsActivationNotificationRegisterer: InsightsActivationNotificationRegisterer,
        authorizationApi: AuthorizationApi,
        remainingUsageTimeUserProperty: RemainingUsageTimeUserProperty
    ) {
        /**
         * Background work always starts here, while the e-monitoring jobs are scheduled only if
         * the feature is enabled at the moment this singleton is built.
         */
        init {
            backgroundServiceManager.initBackgroundWork()
            if (isEMonitoringFeatureEnabledUseCase()) {
                schedulePostingEMonitoringDataOnHiConnectedUseCase()
                schedulePeriodicEMonitoringPostingInBackgroundUseCase()
            }
        }
    }

    /**
     * Kept lazy so nothing is constructed during injection; onCreate decides when via get().
     */
    @Inject
    lateinit var eagerSingletons: Lazy<EagerSingletons>

    /**
     * The Insights status checker the old container hands to the insights debug page's view model.
     */
    @Inject
    lateinit var insightsStatusChecker: Lazy<InsightsStatusChecker>

    /**
     * Resolved only when WorkManager first reads workManagerConfiguration, not at injection time.
     */
    @Inject
    lateinit var lazyWorkerConfiguration: Lazy<Configuration>

    override fun onCreate() {
        super.onCreate()

        System.loadLibrary("OptimaCommonPackage")
        // The same Container serves as both registrar and resolver, so the casts assume it
        // implements both interfaces.
        ContainerBootstrapper().bootstrap(
            registrar = container as ContainerRegistrar,
            resolver = container as ContainerResolver,
            configurator = AppProjectConfigurator(applicationContext, this)
        )
        // Runs after bootstrap so both helpers see the registrations made by the configurator.
        ViewModelResolver.initialize(container as ContainerResolver)
        BridgeModuleMediator.initialize(container as ContainerResolver)

        // Must follow the bootstrap, because it resolves UserConsent from the container.
        controlFirebasePerformanceMonitoring()

        Log.i("mSDK-Integration", "This is the MAIN thread and my TID is ${Process.myTid()}")
        // Forces construction of EagerSingletons and its whole dependency graph; the next line
        // then puts Hilt's InsightsStatusChecker into the container so container-based lookups get
        // that same instance.
        eagerSingletons.get()
        (container as ContainerRegistrar).registerSingletonInstance(insightsStatusChecker.get(), InsightsStatusChecker::class.java)
    }

    private fun controlFirebasePerformanceMonitoring() {
        fun setPerformanceMonitoringEnabled(enabled: Boolean) {
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled = enabled
        }

        // An unknown opt-out state counts as opted out
        val userConsent = container.resolve<UserConsent>()
        // A null opt-out becomes true, so null or true disables collection and only false enables
        // it.
        val performanceMonitoringEnabled = !(userConsent.isOptOutEnabled ?: true)
        setPerformanceMonitoringEnabled(performanceMonitoringEnabled)
        // Keeps collection in step with later consent changes; no unregister appears here, so the
        // observer lives as long as the consent object holds it.
        userConsent.registerObserver(object : UserConsentObserver() {
            override fun onOptOutEnabledChanged(optOutEnabled: Boolean) {
                setPerformanceMonitoringEnabled(!optOutEnabled)
            }
        })
    }

    /**
     * Each read calls Lazy.get(), which in Dagger returns the same instance after the first call.
     */
    override val workManagerConfiguration: Configuration get() = lazyWorkerConfiguration.get()

    companion object {
        // Created when the companion loads and shared by onCreate and registerCurrentActivity.
        private val container = Container()

        @JvmStatic
        fun registerCurrentActivity(activity: AppCompatActivity) {
            // Each call registers a new wrapper; what happens to an earlier registration depends
            // on Container.
            container.registerSingletonInstance(ActivityWrapper(activity))
        }

        // Returns locale codes as Locale.toString() values, for example "en" or "pt_BR". A locale
        // counts only when its marker string differs from the English text, so a missing
        // translation, which falls back to the default resource, is left out. A translation that
        // happens to equal the English text is also left out. The HashSet drops duplicates.
        fun getSupportedLocaleCodes(context: Context): Set<String> {
            val localeCodes = HashSet<String>()
            localeCodes.add(Locale.ENGLISH.toString()) // English is always available

            // Use the `exitdemomode` string as a marker to check if a locale is supported
            val englishTranslation = getLocalizedContext(context, Locale.ENGLISH).resources.getString(R.string.all_exitdemomode)
            for (localizationIdentifier in context.assets.locales) {
                // Empty entries from the asset locale list are skipped.
                if (localizationIdentifier.isNotEmpty()) {
                    val currentLocale = Locale.forLanguageTag(localizationIdentifier)
                    val translation =
                        getLocalizedContext(context, currentLocale).resources.getString(R.string.all_exitdemomode)
                    // Support the locale if the translation of the marker string is different from the main language
                    if (englishTranslation != translation) {
                        localeCodes.add(currentLocale.toString())
                    }
                }
            }
            return localeCodes
        }

        private fun getLocalizedContext(context: Context, locale: Locale): Context {
            // Copies the current configuration so only the locale changes; the returned context is
            // new and the app's own resources are left untouched.
            val config = android.content.res.Configuration(context.resources.configuration)
            config.setLocale(locale)
            return context.createConfigurationContext(config)
        }

        @JvmStatic
        @BindingAdapter("visible")
        fun setVisibility(view: View, visible: Boolean) {
            // False uses GONE rather than INVISIBLE, so the view also gives up its layout space.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        @BindingAdapter("setTint")
        fun setTint(view: ImageButton, resId: Int) {
            // The resource id must name a color; it is resolved through the view's own context.
            view.imageTintList = ColorStateList.valueOf(view.context.getColor(resId))
        }

        // A getter that always returns false.
        val isOptimaFlavor: Boolean
            get() = false
    }
}
