/*
 * Wires the patient insights package into the dependency container: configure passes
 * RatingsDatabaseStore together with RatingsStore to registerSingleton, then registers
 * ThreadHelper as a singleton on its own.
 */
package com.galvemex.mobileapps.patientinsights;

import com.galvemex.mobileapps.ditutility.AbstractContainerConfigurator;
import com.galvemex.mobileapps.ditutility.ContainerRegistrar;
import com.galvemex.mobileapps.patientinsights.impl.RatingsDatabaseStore;
import com.galvemex.mobileapps.patientinsights.utility.ThreadHelper;

// ------------------------------------------------------------------------------------------------
/// Configurator for the package
public final class ProjectConfigurator extends AbstractContainerConfigurator {

    @Override
    public void configure(ContainerRegistrar containerRegistrar) {

        containerRegistrar.registerSingleton(RatingsDatabaseStore.class, RatingsStore.class);
        // ThreadHelper is registered by its class alone, with no separate type paired to it.
        containerRegistrar.registerSingleton(ThreadHelper.class);
    }

} // end of class ProjectConfigurator
