/*
 * Wires monitoring into a Dagger graph as singletons: a real ServiceManager that starts the SDK
 * MonitoringService and a demo ServiceManager, each wrapped in its own MonitoringManager. An
 * unqualified default MonitoringManager sits over a SwitchingServiceManager built from both.
 * Asking for MonitoringManager without a qualifier yields the switching one, while
 * @ServiceType(Real) or @ServiceType(Demo) pins a single source.
 */
package com.galvemex.mobileapps.application.monitoring

import com.galvemex.mobileapps.application.demo.monitoring.DemoMonitoringServiceProvider
import com.galvemex.mobileapps.application.services.ServiceManager
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter
import com.galvemex.mobileapps.application.services.ServiceManagerImpl
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue.Demo
import com.galvemex.mobileapps.application.services.ServiceTypeValue.Real
import com.galvemex.mobileapps.application.services.SwitchingServiceManager
import com.galvemex.mobileapps.application.util.getStartedMobileSdkService
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object MonitoringModule {

    /**
     * Because the real and demo ServiceManagers are singletons, the switching manager wraps the
     * very same instances that the qualified MonitoringManagers use.
     */
    @Provides
    @Singleton
    fun provideDefaultMonitoringManager(
        switchingServiceManagerFactory: SwitchingServiceManager.Factory<MonitoringProperties, MonitoringActions>,
        @ServiceType(Real)
        realMonitoringServiceManager: ServiceManager<MonitoringProperties, MonitoringActions>,
        @ServiceType(Demo)
        demoMonitoringServiceManager: ServiceManager<MonitoringProperties, MonitoringActions>,
    ): MonitoringManager =
        MonitoringManagerImpl(
            serviceManager = switchingServiceManagerFactory.create(
                realServiceManager = realMonitoringServiceManager,
                demoServiceManager = demoMonitoringServiceManager,
            )
        )

    @ServiceType(Real)
    @Provides
    @Singleton
    fun provideRealMonitoringManager(
        @ServiceType(Real) realServiceManager: ServiceManager<MonitoringProperties, MonitoringActions>,
    ): MonitoringManager = MonitoringManagerImpl(
        serviceManager = realServiceManager,
    )

    /**
     * getStartedService is passed as a lambda, so nothing is started while this provider runs; the
     * SDK service is obtained only when that lambda is invoked.
     */
    @ServiceType(Real)
    @Provides
    @Singleton
    fun provideRealMonitoringServiceManager(
        serviceManagerExceptionReporter: ServiceManagerExceptionReporter,
    ): ServiceManager<MonitoringProperties, MonitoringActions> = ServiceManagerImpl(
        serviceManagerExceptionReporter = serviceManagerExceptionReporter,
        getStartedService = {
            // Starts the SDK monitoring service for the paired devices and waits until it is running
            MobileSdkMonitoringService(
                monitoringService = getStartedMobileSdkService<MonitoringService> { galvemexMobile, devices ->
                    galvemexMobile.getMonitoringService(devices)
                },
            )
        }
    )

    @ServiceType(Demo)
    @Provides
    @Singleton
    fun provideDemoMonitoringManager(
        @ServiceType(Demo) demoServiceManager: ServiceManager<MonitoringProperties, MonitoringActions>,
    ): MonitoringManager = MonitoringManagerImpl(
        serviceManager = demoServiceManager,
    )

    /**
     * Follows the same pattern as the real manager, but its lambda obtains a started service from
     * DemoMonitoringServiceProvider instead of the SDK, and it receives the same
     * ServiceManagerExceptionReporter.
     */
    @ServiceType(Demo)
    @Provides
    @Singleton
    fun provideDemoMonitoringServiceManager(
        demoMonitoringServiceProvider: DemoMonitoringServiceProvider,
        serviceManagerExceptionReporter: ServiceManagerExceptionReporter,
    ): ServiceManager<MonitoringProperties, MonitoringActions> = ServiceManagerImpl(
        serviceManagerExceptionReporter = serviceManagerExceptionReporter,
        getStartedService = {
            demoMonitoringServiceProvider.getStartedService()
        }
    )
}
