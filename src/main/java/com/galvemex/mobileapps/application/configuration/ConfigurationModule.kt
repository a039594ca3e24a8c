/*
 * Provides the Dagger bindings for device configuration. There are two singleton service managers,
 * one built from the SDK configuration service and one from the demo provider, each marked with a
 * ServiceType qualifier. The unqualified ConfigurationManager wraps a switching manager built from
 * both of them, while the Real and Demo managers each wrap a single one. Every binding is a
 * singleton, so all consumers of a given qualifier share one manager.
 */
package com.galvemex.mobileapps.application.configuration

import com.galvemex.mobileapps.application.demo.configuration.DemoConfigServiceProvider
import com.galvemex.mobileapps.application.services.ServiceManager
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter
import com.galvemex.mobileapps.application.services.ServiceManagerImpl
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.application.services.SwitchingServiceManager
import com.galvemex.mobileapps.application.util.getStartedMobileSdkService
import com.galvemex.mobilesdk.GalvemexMobile
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object ConfigurationModule {

    /**
     * The service is built inside the lambda passed to ServiceManagerImpl, using the injected
     * factory, and ServiceManagerImpl decides when that lambda runs.
     */
    @Provides
    @ServiceType(ServiceTypeValue.Real)
    @Singleton
    internal fun provideRealConfigurationServiceManager(
        factory: MobileSdkConfigurationService.Factory,
        serviceManagerExceptionReporter: ServiceManagerExceptionReporter,
    ): ServiceManager<ConfigurationProperties, ConfigurationActions> = ServiceManagerImpl(serviceManagerExceptionReporter) {
        // Starts the SDK configuration service for the paired devices and waits until it is running
        factory.create(getStartedMobileSdkService(GalvemexMobile::getConfigurationService))
    }

    @Provides
    @ServiceType(ServiceTypeValue.Demo)
    @Singleton
    fun provideDemoConfigurationServiceManager(
        demoConfigurationServiceProvider: DemoConfigServiceProvider,
        serviceManagerExceptionReporter: ServiceManagerExceptionReporter,
    ): ServiceManager<ConfigurationProperties, ConfigurationActions> =
        ServiceManagerImpl(serviceManagerExceptionReporter) {
            // This gives the same manager type and exception reporter as the Real binding, so the
            // two managers can be passed to the switching factory interchangeably.
            demoConfigurationServiceProvider.getStartedService()
        }

    /**
     * This is the unqualified binding, returned to anyone who injects a plain
     * ConfigurationManager, and it depends on both qualified service managers.
     */
    @Provides
    @Singleton
    fun provideDefaultConfigurationManager(
        switchingServiceManagerFactory: SwitchingServiceManager.Factory<ConfigurationProperties, ConfigurationActions>,
        @ServiceType(ServiceTypeValue.Real)
        realConfigurationServiceManager: ServiceManager<ConfigurationProperties, ConfigurationActions>,
        @ServiceType(ServiceTypeValue.Demo)
        demoConfigurationServiceManager: ServiceManager<ConfigurationProperties, ConfigurationActions>,
    ): ConfigurationManager {
        // Both managers passed in are singletons, so this switching manager shares them with the
        // Real and Demo ConfigurationManagers below.
        return ConfigurationManagerImpl(
            switchingServiceManagerFactory.create(
                realConfigurationServiceManager,
                demoConfigurationServiceManager
            )
        )
    }

    /**
     * This binding bypasses switching and is backed only by the Real service manager.
     */
    @Provides
    @ServiceType(ServiceTypeValue.Real)
    @Singleton
    fun provideRealConfigurationManager(
        @ServiceType(ServiceTypeValue.Real)
        realServiceManager: ServiceManager<ConfigurationProperties, ConfigurationActions>,
    ): ConfigurationManager {
        return ConfigurationManagerImpl(realServiceManager)
    }

    /**
     * This binding is likewise backed only by the Demo service manager.
     */
    @Provides
    @ServiceType(ServiceTypeValue.Demo)
    @Singleton
    fun provideDemoConfigurationManager(
        @ServiceType(ServiceTypeValue.Demo)
        demoServiceManager: ServiceManager<ConfigurationProperties, ConfigurationActions>,
    ): ConfigurationManager {
        return ConfigurationManagerImpl(demoServiceManager)
    }
}
