/*
 * Builds the dependency injection container in a fixed three-stage order. First, a chain of
 * configurators registers the native types. Next, a ContainerBasedNativeTypeProvider over the
 * resolver feeds CommonTypeProvider, whose shared objects are registered back into the container
 * as singletons. Finally, an AnalyticsLogger that is a FirebaseAnalytics receives the UserConsent
 * and UserPropertyRepository registered in the second stage. Each stage reads what the previous
 * one put into the container, so the stages cannot be reordered.
 */
package com.galvemex.mobileapps.bootstrapper.impl

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.ProjectConfigurator
import com.galvemex.mobileapps.analytics.UserPropertyRepository
import com.galvemex.mobileapps.analytics.impl.FirebaseAnalytics
import com.galvemex.mobileapps.application.ConnectionService
import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.FileSystemAccessService
import com.galvemex.mobileapps.application.HIDataCaptureService
import com.galvemex.mobileapps.applicationstaterepository.ConnectedDeviceInfo
import com.galvemex.mobileapps.applicationstaterepository.UserConsent
import com.galvemex.mobileapps.bootstrapper.CommonTypeProvider
import com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator.CommunicationChannelMobileCoreContainerConfigurator
import com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator.CoreUtilitiesContainerConfigurator
import com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator.PlatformAbstractionContainerConfigurator
import com.galvemex.mobileapps.ditutility.ContainerConfigurator
import com.galvemex.mobileapps.ditutility.ContainerRegistrar
import com.galvemex.mobileapps.ditutility.ContainerResolver
import com.galvemex.mobileapps.patientinsights.PatientRatingService
import com.galvemex.mobileapps.patientinsights.SituationProblemTypeMapper
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.requiredinterface.DiscoveryWorkflowServiceAsync
import com.galvemex.mobileapps.requiredinterface.PairingWorkflowServiceAsync
import com.galvemex.mobileapps.userinterface.EmulationDatasetService

class ContainerBootstrapper {
    /**
     * These sub-system configurators are created once per bootstrapper. In registerNativeTypes
     * they run after the app configurator and platform abstraction, and before core utilities and
     * the communication channel.
     */
    private val subSystemProjectConfigurators = listOf(
        ProjectConfigurator(),
        com.galvemex.mobileapps.analytics.optima.ProjectConfigurator(),
        com.galvemex.mobileapps.glue.ProjectConfigurator(),
        com.galvemex.mobileapps.patientinsights.ProjectConfigurator(),
        com.galvemex.mobileapps.application.ProjectConfigurator(),
    )

    /**
     * Bootstraps the dependency injection container.
     *
     * @param registrar The container registrar
     * @param resolver The container resolver
     * @param configurator The app-specific configurator
     */
    fun bootstrap(
        registrar: ContainerRegistrar,
        resolver: ContainerResolver,
        configurator: ContainerConfigurator
    ) {
        registerNativeTypes(registrar, resolver, configurator)

        // The resolver is wrapped only after native registration, so CommonTypeProvider can read
        // platform services through it lazily.
        val nativeTypeProvider = ContainerBasedNativeTypeProvider(resolver)
        // The !! throws a NullPointerException if create returns null, which stops bootstrapping
        // before any common type is registered.
        val commonTypeProvider = CommonTypeProvider.create(nativeTypeProvider)!!

        resolveAndRegisterCommonTypes(commonTypeProvider, registrar)

        // This must run after resolveAndRegisterCommonTypes, because UserConsent and
        // UserPropertyRepository are only in the container once that step has registered them.
        finalizeDeferredInitializedNativeTypes(resolver)
    }

    /**
     * Registers all native types required by the common type provider.
     */
    private fun registerNativeTypes(
        registrar: ContainerRegistrar,
        resolver: ContainerResolver,
        appProjectConfigurator: ContainerConfigurator
    ) {
        // Register and configure app-specific and sub-system configurators
        val appConfigurators = buildList {
            // The app's own configurator comes first in the list, so in each pass its configure
            // and postConfigure run before every other configurator's.
            add(appProjectConfigurator)
            add(PlatformAbstractionContainerConfigurator())
            addAll(subSystemProjectConfigurators)
            add(CoreUtilitiesContainerConfigurator())
            add(CommunicationChannelMobileCoreContainerConfigurator())
        }

        // First register all types
        appConfigurators.forEach {
            // Every configurator registers before any postConfigure runs, so a postConfigure can
            // resolve types that configurators later in the list registered.
            it.configure(registrar)
        }

        // Then post-configure (where needed)
        appConfigurators.forEach {
            it.postConfigure(resolver, registrar)
        }
    }

    private fun resolveAndRegisterCommonTypes(
        commonTypeProvider: CommonTypeProvider,
        registrar: ContainerRegistrar
    ) {
        // Each property of commonTypeProvider is read once here and registered through
        // registerSingletonInstance under the interface class given alongside it.
        registrar.registerSingletonInstance(commonTypeProvider.userConsent, UserConsent::class.java)
        registrar.registerSingletonInstance(commonTypeProvider.connectedDeviceInfo,
            ConnectedDeviceInfo::class.java
        )
        registrar.registerSingletonInstance(commonTypeProvider.userPropertyRepository, UserPropertyRepository::class.java)
        registrar.registerSingletonInstance(commonTypeProvider.emulationDatasetService, EmulationDatasetService::class.java)
        registrar.registerSingletonInstance(commonTypeProvider.demoService, DemoService::class.java)
        registrar.registerSingletonInstance(commonTypeProvider.discoveryWorkflowServiceAsync, DiscoveryWorkflowServiceAsync::class.java)
        registrar.registerSingletonInstance(commonTypeProvider.pairingWorkflowServiceAsync, PairingWorkflowServiceAsync::class.java)
        registrar.registerSingletonInstance(commonTypeProvider.patientRatingService, PatientRatingService::class.java)
        registrar.registerSingletonInstance(commonTypeProvider.situationProblemTypeMapper, SituationProblemTypeMapper::class.java)
        registrar.registerSingletonInstance(commonTypeProvider.webConfigurator, WebConfigurator::class.java)
        registrar.registerSingletonInstance(commonTypeProvider.connectionService, ConnectionService::class.java)
        registrar.registerSingletonInstance(commonTypeProvider.hiDataCaptureService, HIDataCaptureService::class.java)
        registrar.registerSingletonInstance(commonTypeProvider.fileSystemAccessService, FileSystemAccessService::class.java)
    }

    /**
     * Finishes initialization of types that were created with partial functionality; e.g.
     * FirebaseAnalytics that depends on stateful instances of UserConsent and UserPropertyRepository
     */
    private fun finalizeDeferredInitializedNativeTypes(resolver: ContainerResolver) {
        val firebaseAnalytics = resolver.resolve(AnalyticsLogger::class.java)
        val userConsent = resolver.resolve(UserConsent::class.java)
        val userPropertyRepository = resolver.resolve(UserPropertyRepository::class.java)

        // If the resolved AnalyticsLogger is another implementation, this step does nothing. For
        // FirebaseAnalytics, the !! on both dependencies throws if either one resolved to null.
        if (firebaseAnalytics is FirebaseAnalytics) {
            firebaseAnalytics.initialize(userConsent!!, userPropertyRepository!!)
        }
    }
}
