/*
 * Registers one singleton SelfFittingManager with Dagger. It is built from a ServiceManagerImpl
 * that reports errors through the injected reporter.
 */
package com.galvemex.mobileapps.application.selffitting

import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter
import com.galvemex.mobileapps.application.services.ServiceManagerImpl
import com.galvemex.mobileapps.application.util.getStartedMobileSdkService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object SefFittingModule {

    @Provides
    @Singleton
    fun provideDefaultSelfFittingManager(serviceManagerExceptionReporter: ServiceManagerExceptionReporter):
            SelfFittingManager {
        return SelfFittingManagerImpl(
            ServiceManagerImpl(
                serviceManagerExceptionReporter,
                {
                    // Called by ServiceManagerImpl, this factory wraps the self-fitting service
                    // that getStartedMobileSdkService obtains from the SDK for the given devices.
                    MobileSdkSelfFittingService(
                        getStartedMobileSdkService { mobile, devices -> mobile.getSelfFittingService(devices) }
                    )
                }
            )
        )
    }

}
