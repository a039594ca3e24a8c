/*
 * Provides the user agent, the HTTP client wrapper and the crash reporting hook. The user agent
 * and the reporter are singletons, while each HTTP client injection gets a new wrapper around the
 * injected SDK client.
 */
package com.galvemex.mobileapps.userinterface.di

import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galvemex.mobileapps.application.api.UserAgent
import com.galvemex.mobileapps.application.services.ServiceManagerException
import com.galvemex.mobileapps.application.services.ServiceManagerExceptionReporter
import com.galvemex.mobileapps.platformabstraction.HttpClient
import com.galvemex.mobileapps.platformabstraction.web.impl.HttpClientImpl
import com.galvemex.mobileapps.userinterface.R
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * DI module for Optima (not generic) specific bindings.
 */
@Module
object OptimaModule {
    /**
     * The product name comes from a string resource, and the comment field joins the manufacturer,
     * model and OS release; for example, M, X1 and 14 give "M X1/Android 14".
     */
    @Singleton
    @Provides
    fun provideUserAgent(context: Context): UserAgent =
        UserAgent(
            product = context.getString(R.string.about_app_name),
            productVersion = "5.5.2",
            build = "1603",
            comment = "${Build.MANUFACTURER} ${Build.MODEL}/Android ${Build.VERSION.RELEASE}"
        )

    @Provides
    fun provideHttpClient(httpClientSdk: com.galvemex.platformabstraction.web.HttpClient): HttpClient {
        return HttpClientImpl(httpClientSdk)
    }

    @Singleton
    @Provides
    fun provideServiceManagerExceptionReporter(): ServiceManagerExceptionReporter {
        return object : ServiceManagerExceptionReporter {
            /**
             * This method is suspending only by signature, because recordException logs the
             * exception as a non-fatal report and returns without waiting.
             */
            override suspend fun reportServiceManagerException(serviceManagerException: ServiceManagerException) {
                // Forward the service manager exception to Firebase crashlytics.
                FirebaseCrashlytics.getInstance().recordException(serviceManagerException)
            }
        }
    }
}
