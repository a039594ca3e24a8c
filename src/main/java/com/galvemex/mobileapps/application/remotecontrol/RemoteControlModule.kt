/*
 * Registers the remote-control managers with Dagger as singletons: a demo and a real
 * ServiceManager, each given a lambda that ServiceManagerImpl uses to obtain a started service,
 * and a RemoteControlManagerImpl wrapped around each. The ServiceType qualifier keeps the two
 * same-typed bindings apart. The unqualified RemoteControlManager combines both service managers
 * through a switching service manager.
 */
package com.galvemex.mobileapps.application.remotecontrol

import com.galvemex.mobileapps.application.demo.remotecontrol.DemoRemoteControlServiceProvider
import com.galvemex.mobileapps.application.services.ServiceManager
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter
import com.galvemex.mobileapps.application.services.ServiceManagerImpl
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.application.services.SwitchingServiceManager
import com.galvemex.mobileapps.application.util.getStartedMobileSdkService
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object RemoteControlModule {

    /**
     * Both service managers share one generic type, so without this qualifier Dagger would see
     * duplicate bindings; consumers must repeat the same qualifier to get this one.
     */
    @ServiceType(type = ServiceTypeValue.Demo)
    @Provides
    @Singleton
    fun provideDemoRemoteControlServiceManager(
        demoRemoteControlServiceProvider: DemoRemoteControlServiceProvider,
        serviceManagerExceptionReporter: ServiceManagerExceptionReporter
    ): ServiceManager<RemoteControlProperties, RemoteControlActions> {
        return ServiceManagerImpl(serviceManagerExceptionReporter) {
            // This body runs only when ServiceManagerImpl calls the lambda, not when Dagger
            // provides the manager.
            demoRemoteControlServiceProvider.getStartedService()
        }
    }

    @ServiceType(type = ServiceTypeValue.Demo)
    @Provides
    @Singleton
    fun provideDemoRemoteControlManager(
        @ServiceType(type = ServiceTypeValue.Demo) demoServiceManager: ServiceManager<RemoteControlProperties, RemoteControlActions>
    ): RemoteControlManager {
        return RemoteControlManagerImpl(demoServiceManager)
    }

    @ServiceType(type = ServiceTypeValue.Real)
    @Provides
    @Singleton
    fun provideRealRemoteControlServiceManager(serviceManagerExceptionReporter: ServiceManagerExceptionReporter): ServiceManager<RemoteControlProperties, RemoteControlActions> {
        return ServiceManagerImpl(serviceManagerExceptionReporter) {
            // Starts the SDK service for all paired devices and waits until it is running
            val remoteControlService =
                getStartedMobileSdkService<BasicRemoteControlService> { galvemexMobile, devices ->
                    galvemexMobile.getBasicRemoteControlService(devices)
                }
            // Unlike the demo path, the SDK service is wrapped in MobileSdkRemoteControlService
            // before being returned.
            MobileSdkRemoteControlService(remoteControlService)
        }
    }

    @ServiceType(type = ServiceTypeValue.Real)
    @Provides
    @Singleton
    fun provideRealRemoteControlManager(@ServiceType(type = ServiceTypeValue.Real) realServiceManager: ServiceManager<RemoteControlProperties, RemoteControlActions>): RemoteControlManager {
        return RemoteControlManagerImpl(realServiceManager)
    }

    /**
     * This unqualified binding is what plain RemoteControlManager injections receive. The factory
     * gets the real manager first and the demo manager second, so the argument order must match
     * the factory's parameter order.
     */
    @Provides
    @Singleton
    fun provideDefaultRemoteControlManager(
        switchingServiceManagerFactory: SwitchingServiceManager.Factory<RemoteControlProperties, RemoteControlActions>,
        @ServiceType(type = ServiceTypeValue.Real) realRemoteControlServiceManager: ServiceManager<RemoteControlProperties, RemoteControlActions>,
        @ServiceType(type = ServiceTypeValue.Demo) demoRemoteControlServiceManager: ServiceManager<RemoteControlProperties, RemoteControlActions>
    ): RemoteControlManager {
        return RemoteControlManagerImpl(
            switchingServiceManagerFactory.create(
                realRemoteControlServiceManager,
                demoRemoteControlServiceManager
            )
        )
    }

}
