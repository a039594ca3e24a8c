/*
 * Wires the fitting and remote-fitting-notifier services into the graph through @Binds, so nothing
 * is built here and each implementation must itself be injectable. FittingProvider and
 * RemoteFittingNotifier each get three bindings: one qualified Real, one qualified Demo and one
 * unqualified switching implementation. The ServiceType qualifier keeps these three keys apart.
 * The remote fitting API and the notified-ID store each have a single unqualified binding.
 */
package com.galvemex.mobileapps.userinterface.di

import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.DemoFittingProvider
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.DemoRemoteFittingNotifier
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProviderImpl
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.NotifiedFittingIdStore
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApi
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingApiImpl
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingNotifier
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.RemoteFittingNotifierImpl
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.SharedPreferencesNotifiedFittingIdStore
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.SwitchingFittingProvider
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.SwitchingRemoteFittingNotifier
import dagger.Binds
import dagger.Module

/**
 * DI module for binding asynchronous data source (Optima and generic) services to their interfaces.
 */
@Module
internal abstract class AdsModuleBindings {

    /**
     * Only injection points that carry the same Real qualifier receive this implementation.
     */
    @ServiceType(ServiceTypeValue.Real)
    @Binds
    abstract fun bindRealFittingProvider(fittingProviderImpl: FittingProviderImpl): FittingProvider

    @ServiceType(ServiceTypeValue.Demo)
    @Binds
    abstract fun bindDemoFittingProvider(
        demoFittingProvider: DemoFittingProvider,
    ): FittingProvider

    /**
     * This key has no qualifier, so a plain FittingProvider injection gets the switching
     * implementation; without the qualifiers above, it would clash with them as a duplicate
     * binding.
     */
    @Binds
    abstract fun bindFittingProvider(
        switchingFittingProvider: SwitchingFittingProvider,
    ): FittingProvider

    @Binds
    abstract fun bindRemoteFittingApi(
        remoteFittingApiImpl: RemoteFittingApiImpl,
    ): RemoteFittingApi

    @ServiceType(ServiceTypeValue.Real)
    @Binds
    abstract fun bindRealRemoteFittingNotifier(
        remoteFittingNotifierImpl: RemoteFittingNotifierImpl,
    ): RemoteFittingNotifier

    @ServiceType(ServiceTypeValue.Demo)
    @Binds
    abstract fun bindDemoRemoteFittingNotifier(
        demoRemoteFittingNotifier: DemoRemoteFittingNotifier,
    ): RemoteFittingNotifier

    /**
     * This follows the same three-way split as FittingProvider, and this unqualified binding is
     * the default RemoteFittingNotifier.
     */
    @Binds
    abstract fun bindRemoteFittingNotifier(
        switchingRemoteFittingNotifier: SwitchingRemoteFittingNotifier,
    ): RemoteFittingNotifier

    /**
     * This is the only binding for the store, so there is no demo variant of it.
     */
    @Binds
    abstract fun bindNotifiedFittingIdStore(
        sharedPreferencesNotifiedFittingIdStore: SharedPreferencesNotifiedFittingIdStore,
    ): NotifiedFittingIdStore
}
