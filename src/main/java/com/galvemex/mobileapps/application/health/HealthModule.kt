/*
 * Builds the Dagger graph for health as two parallel chains, Real and Demo, told apart by the
 * ServiceType qualifier. Each chain is a ServiceManagerImpl, a HealthManagerImpl over it and a
 * HealthManagerWrapperImpl over that. The unqualified HealthManager sits above both through a
 * SwitchingServiceManager. Every provider is a singleton, so each chain is built once per
 * component. The real chain's start lambda takes the paired devices from the SDK, starts the
 * health service and waits until it reports running before wrapping it.
 */
package com.galvemex.mobileapps.application.health

import android.util.Log
import com.galvemex.mobileapps.application.demo.health.DemoHealthServiceProvider
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapperImpl
import com.galvemex.mobileapps.application.services.ServiceManager
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter
import com.galvemex.mobileapps.application.services.ServiceManagerImpl
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.application.services.SwitchingServiceManager
import com.galvemex.mobileapps.application.util.asFlow
import com.galvemex.mobileapps.application.util.deviceKey
import com.galvemex.mobileapps.application.util.isRunningState
import com.galvemex.mobileapps.application.util.suspendForAsyncResult
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.health.HealthService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

@Module
object HealthModule {

    /**
     * The Real wrapper consumes the Real HealthManager, and the Demo one below consumes the Demo
     * manager. The qualifier on both the parameter and the result keeps the two chains from
     * crossing.
     */
    @Provides
    @Singleton
    @ServiceType(ServiceTypeValue.Real)
    fun provideRealHealthManagerWrapper(
        @ServiceType(ServiceTypeValue.Real) realHealthManager: HealthManager
    ): HealthManagerWrapper = HealthManagerWrapperImpl(realHealthManager)

    @Provides
    @Singleton
    @ServiceType(ServiceTypeValue.Demo)
    fun provideDemoHealthManagerWrapper(
        @ServiceType(ServiceTypeValue.Demo) demoHealthManager: HealthManager
    ): HealthManagerWrapper = HealthManagerWrapperImpl(demoHealthManager)

    /**
     * Hands the Real and Demo service managers to the switching factory. Which of them serves a
     * given call is decided inside SwitchingServiceManager, not here.
     */
    @Provides
    @Singleton
    fun provideDefaultHealthManager(
        switchingServiceManagerFactory: SwitchingServiceManager.Factory<HealthProperties, HealthActions>,
        @ServiceType(ServiceTypeValue.Real) realHealthServiceManager: ServiceManager<HealthProperties, HealthActions>,
        @ServiceType(ServiceTypeValue.Demo) demoHealthServiceManager: ServiceManager<HealthProperties, HealthActions>
    ): HealthManager = HealthManagerImpl(
        switchingServiceManagerFactory.create(
            realHealthServiceManager,
            demoHealthServiceManager
        )
    )

    @Provides
    @Singleton
    @ServiceType(ServiceTypeValue.Real)
    fun provideRealHealthManager(
        @ServiceType(ServiceTypeValue.Real) realServiceManager: ServiceManager<HealthProperties, HealthActions>
    ): HealthManager = HealthManagerImpl(realServiceManager)

    /**
     * The lambda runs only when ServiceManagerImpl needs a started service. With no paired
     * devices, takeIf yields null and the !! throws a NullPointerException, so the start fails
     * before the SDK health service is even requested.
     */
    @Provides
    @Singleton
    @ServiceType(ServiceTypeValue.Real)
    fun provideRealHealthServiceManager(
        serviceManagerExceptionReporter: ServiceManagerExceptionReporter
    ): ServiceManager<HealthProperties, HealthActions> =
        ServiceManagerImpl(serviceManagerExceptionReporter, getStartedService =
            {
                Log.d("mSDK-Integration", "Starting ${HealthService::class.simpleName}")
                val sdk = GalvemexMobile.shared
                val pairedDevices = sdk.getPairingService().pairedDevices.value.takeIf { it.isNotEmpty() }!!
                Log.d("mSDK-Integration", "Passing these devices to ${HealthService::class.simpleName}: ${pairedDevices.map { it.deviceKey() }}")
                val startedService = sdk.getHealthService(pairedDevices).also { service ->
                    suspendForAsyncResult { service.start(it) }
                    // Reached only after suspendForAsyncResult resumes on start's success
                    // callback. That callback alone is not taken as ready, and the lines below
                    // also wait for a running state.
                    Log.d("mSDK-Integration", "Received success callback from starting service (${service::class.simpleName})")
                    // Suspends until the converted serviceState emits a state whose isRunningState
                    // is true, and logs each state seen on the way. first stops collecting at that
                    // match, and it throws NoSuchElementException if the flow ends without a
                    // running state.
                    service.serviceState.asFlow()
                        .onEach { state -> Log.d("mSDK-Integration", "${service::class.simpleName} state: $state") }
                        .first { it.isRunningState }
                    // Only after this point is the service wrapped in MobileSdkHealthService, so
                    // the ServiceManager receives a service that has already reported running.
                    Log.d("mSDK-Integration", "Done waiting for service(${service::class.simpleName}) to be RUNNING")
                } as HealthService

                MobileSdkHealthService(startedService)
            }
        )

    @Provides
    @Singleton
    @ServiceType(ServiceTypeValue.Demo)
    fun provideDemoHealthManager(
        @ServiceType(ServiceTypeValue.Demo) demoServiceManager: ServiceManager<HealthProperties, HealthActions>
    ): HealthManager = HealthManagerImpl(demoServiceManager)

    /**
     * Starting the Demo service is left entirely to DemoHealthServiceProvider, with no SDK or
     * paired devices involved.
     */
    @Provides
    @Singleton
    @ServiceType(ServiceTypeValue.Demo)
    fun provideDemoHealthServiceManager(
        demoHealthServiceProvider: DemoHealthServiceProvider,
        serviceManagerExceptionReporter: ServiceManagerExceptionReporter
    ): ServiceManager<HealthProperties, HealthActions> =
        ServiceManagerImpl(serviceManagerExceptionReporter, getStartedService =
            {
                demoHealthServiceProvider.getStartedService()
            }
        )
}
