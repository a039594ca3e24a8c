/*
 * Dagger module that supplies the injectable singleton AsyncDSSessionInfoService wherever the
 * patient-insights AsyncDSSessionInfoService interface is requested.
 */
package com.galvemex.mobileapps.glue.di

import com.galvemex.mobileapps.glue.AsyncDSSessionInfoService
import com.galvemex.mobileapps.patientinsights.requiredinterface.AsyncDSSessionInfoService as PIAsyncDSSessionInfoService
import dagger.Binds
import dagger.Module

@Module
abstract class GlueModuleBindings {

    @Binds
    abstract fun bindAsyncDSSessionInfoService(
        asyncDSSessionInfoService: AsyncDSSessionInfoService
    ) : PIAsyncDSSessionInfoService
}
