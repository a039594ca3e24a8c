/*
 * Binds the remaining-usage-time monitor, manager and preferences interfaces to their
 * implementations, and offers three RemainingUsageTimePreferences bindings told apart by the
 * ServiceType qualifier. A consumer that names no qualifier gets the switching implementation. One
 * annotated @ServiceType(ServiceTypeValue.Demo) or @ServiceType(ServiceTypeValue.Real) gets that
 * specific implementation instead.
 */
package com.galvemex.mobileapps.userinterface.di

import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.DemoRemainingUsageTimePreferences
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManagerImpl
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeMonitor
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeMonitorImpl
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimePreferences
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimePreferencesImpl
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.SwitchingRemainingUsageTimePreferences

import dagger.Binds
import dagger.Module

@Module
internal abstract class RutBindings {

    /**
     * Unscoped, so each injection of the monitor or manager gets an instance according to the
     * implementation class's own scope.
     */
    @Binds
    abstract fun bindRutMonitor(rutMonitor: RemainingUsageTimeMonitorImpl): RemainingUsageTimeMonitor

    @Binds
    abstract fun bindRutManager(rutManager: RemainingUsageTimeManagerImpl): RemainingUsageTimeManager

    // The unqualified binding is the switching implementation of RemainingUsageTimePreferences;
    // the demo and real implementations are bound under their ServiceType qualifiers.
    @Binds
    abstract fun bindDefaultRutPreferences(
        switchingRutPreferences: SwitchingRemainingUsageTimePreferences,
    ): RemainingUsageTimePreferences

    /**
     * The qualifier makes this a distinct Dagger key from the unqualified binding, so the three
     * bindings of one interface do not clash as duplicates. Removing it would fail compilation.
     */
    @ServiceType(ServiceTypeValue.Demo)
    @Binds
    abstract fun bindDemoRutPreferences(
        remainingUsageTimePreferences: DemoRemainingUsageTimePreferences,
    ): RemainingUsageTimePreferences

    @ServiceType(ServiceTypeValue.Real)
    @Binds
    abstract fun bindRealRutPreferences(
        remainingRutPreferences: RemainingUsageTimePreferencesImpl,
    ): RemainingUsageTimePreferences
}
