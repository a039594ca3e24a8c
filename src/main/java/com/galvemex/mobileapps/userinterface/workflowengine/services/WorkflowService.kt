/*
 * Tracks one onboarding session: its configuration, whether any devices are paired, and persisted
 * per-workflow finished flags. start records the configuration, registers a pairing observer whose
 * callbacks re-query paired devices, runs an initial query and stamps the start time. stop
 * unregisters the observer, logs elapsed time, then resets the configuration to NONE.
 * Paired-device answers arrive asynchronously on the main thread, so hasPairedDevices reads false
 * until the first reply.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.services

import android.content.Context

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.impl.Event
import com.galvemex.mobileapps.analytics.impl.EventParametersBuilder
import com.galvemex.mobileapps.analytics.impl.Parameter
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.requiredinterface.PairingWorkflowServiceAsync
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import com.galvemex.mobileapps.userinterface.workflowengine.SubWorkflowType
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingConfiguration
import com.galvemex.mobileapps.userinterface.workflowengine.services.serviceobservers.PairingServiceObserver

import java.util.Calendar
import java.util.Date

class WorkflowService(
    private val pairingWorkflowServiceAsync: PairingWorkflowServiceAsync,
    private val context: Context,
    private val keyValueStore: KeyValueStore,
    private val platformLogger: PlatformLogger,
    private val analyticsLogger: AnalyticsLogger
) {
    var hasPairedDevices = false
        private set

    /**
     * Keeps repeated start or stop calls from registering or unregistering the observer twice.
     */
    private var isRegistered = false

    /**
     * Set by start; while it is null, logWorkflowTime logs nothing.
     */
    private var startTime: Date? = null

    /**
     * Both lambdas trigger a fresh paired-device query, keeping hasPairedDevices current as
     * pairings change.
     */
    private val pairingServiceObserver = PairingServiceObserver(
        null,
        { updateHasPairedDevices() },
        { updateHasPairedDevices() }
    )

    // Delivers the result of the asynchronous query on the main thread.
    private class HasPairedDevicesReceiver(
        private val callback: (Boolean) -> Unit
    ) : com.galvemex.mobileapps.requiredinterface.HasPairedDevicesReceiver() {

        override fun receive(hasPairedDevices: Boolean) {
            ThreadHelper.postOnMainThread({ callback(hasPairedDevices) })
        }
    }

    var onboardingConfiguration = OnboardingConfiguration.WITH_NEW_DEVICES
        private set

    fun start(configuration: OnboardingConfiguration) {
        onboardingConfiguration = configuration
        registerObservers()
        updateHasPairedDevices()
        startTime = Calendar.getInstance().time
    }

    fun stop() {
        unregisterObservers()
        // Must run before the configuration is reset, because logWorkflowTime picks its analytics
        // event from onboardingConfiguration.
        logWorkflowTime()
        onboardingConfiguration = OnboardingConfiguration.NONE
    }

    fun queryHasPairedDevices(onValueReceived: ((Boolean) -> Unit)?) {
        // Updates the cached flag before invoking the optional callback, so the callback already
        // sees the new hasPairedDevices value.
        val callback: (Boolean) -> Unit = { hasDevices: Boolean ->
            hasPairedDevices = hasDevices
            onValueReceived?.invoke(hasDevices)
        }
        val receiver = HasPairedDevicesReceiver(callback)
        pairingWorkflowServiceAsync.hasPairedDevicesAsync(receiver)
    }

    fun isWorkflowFinished(workflow: SubWorkflowType) =
        getStoredBooleanKey(getKey(workflow)) ?: false

    /**
     * Returns null for an absent key, so callers can tell "never stored" apart from false.
     * isWorkflowFinished maps null to false.
     */
    fun getStoredBooleanKey(key: String) = if (keyValueStore.hasKey(key)) {
        keyValueStore.retrieveBool(key, false)
    } else {
        null
    }

    fun removeStoredBoolean(key: String) {
        keyValueStore.removeKey(key)
    }

    fun storeBoolean(key: String, value: Boolean) {
        keyValueStore.storeBool(key, value)
    }

    fun storeWorkflowFinished(workflow: SubWorkflowType) =
        keyValueStore.storeBool(getKey(workflow), true)

    fun removeWorkflowFinished(workflow: SubWorkflowType) = keyValueStore.removeKey(getKey(workflow))

    /**
     * After this switch, stop logs no total-onboarding-time event, since only WITH_NEW_DEVICES
     * maps to one.
     */
    fun onPairedDevicesUseCaseDetected() {
        onboardingConfiguration = OnboardingConfiguration.WITH_PAIRED_DEVICES
    }

    private fun registerObservers() {
        if (isRegistered) {
            return
        }

        pairingWorkflowServiceAsync.registerObserverAsync(pairingServiceObserver)
        isRegistered = true
    }

    private fun unregisterObservers() {
        if (!isRegistered) {
            return
        }

        pairingWorkflowServiceAsync.unregisterObserverAsync(pairingServiceObserver)
        isRegistered = false
    }

    private fun updateHasPairedDevices() {
        queryHasPairedDevices(null)
    }

    private fun getKey(workflow: SubWorkflowType): String {
        // The key is SubWorkflowType's string form plus "Finished". Any change to that string
        // output makes earlier stored flags unreachable.
        return workflow.toString() + "Finished"
    }

    private fun logWorkflowTime() {
        val endTime = Calendar.getInstance().time.time

        if (startTime == null) {
            return
        }

        // Gives whole seconds, truncated by integer division; for example, 125,900 ms elapsed
        // gives 125.
        val time = (endTime - startTime!!.time) / 1000

        // Only WITH_NEW_DEVICES produces an event; NONE and WITH_PAIRED_DEVICES return without
        // logging.
        val event = when (onboardingConfiguration) {
            OnboardingConfiguration.NONE -> null
            OnboardingConfiguration.WITH_NEW_DEVICES -> Event.totalOnboardingTime
            OnboardingConfiguration.WITH_PAIRED_DEVICES -> null
        } ?: return

        val parameters = EventParametersBuilder()
        parameters.withDouble(Parameter("time_seconds"), time.toDouble())

        analyticsLogger.logEvent(event, parameters)
    }
}
