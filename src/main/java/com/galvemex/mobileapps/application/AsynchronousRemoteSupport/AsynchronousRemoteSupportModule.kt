/*
 * Registers asynchronous remote support with Dagger as singletons qualified as Real. The service
 * manager provider builds a ServiceManagerImpl whose factory block gets a started SDK service and
 * wraps it. The manager provider then takes that qualified service manager and wraps it in
 * AsynchronousRemoteSupportManagerImpl. Because both are singletons, every manager call goes
 * through that one shared service manager.
 */
package com.galvemex.mobileapps.application.AsynchronousRemoteSupport

import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter
import com.galvemex.mobileapps.application.services.ServiceManagerImpl
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.application.util.getStartedMobileSdkService
import com.galvemex.mobilesdk.GalvemexMobile
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AsynchronousRemoteSupportModule {
    @Provides
    @Singleton
    @ServiceType(type = ServiceTypeValue.Real)
    fun provideRealAsynchronousRemoteSupportManager(
        @ServiceType(type = ServiceTypeValue.Real) realServiceManager: RealAsynchronousRemoteSupportServiceManagerType
    ): AsynchronousRemoteSupportManagerType
        = AsynchronousRemoteSupportManagerImpl(realServiceManager)

    @Provides
    @Singleton
    @ServiceType(type = ServiceTypeValue.Real)
    fun provideRealAsynchronousRemoteSupportServiceManager(
        serviceManagerExceptionReporter: ServiceManagerExceptionReporter
    ): RealAsynchronousRemoteSupportServiceManagerType
        = ServiceManagerImpl(serviceManagerExceptionReporter) {
            // Starts the service for all paired devices and waits until it is running.
            val service = getStartedMobileSdkService(GalvemexMobile::getAsynchronousRemoteSupportService)
            // Wraps the SDK service so that applyFitting and stop match the StartedService
            // contract.
            MobileSdkAsynchronousRemoteSupportService(service)
        }
}
