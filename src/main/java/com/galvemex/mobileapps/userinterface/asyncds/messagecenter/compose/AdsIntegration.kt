package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage.MessageAvailableDialogFragment
import com.galvemex.mobilesdk.services.common.DeviceState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * This class is a wrapper meant to bundle what is needed to manually notify for new remote
 * fittings.
 */
class AdsIntegration @AssistedInject internal constructor(
    private val remoteFittingNotifier: RemoteFittingNotifier,
    private val fittingProvider: FittingProvider,
    private val remoteControlManager: RemoteControlManager,
    @Assisted val fragment: Fragment,
) {
    /**
     * Both jobs start as soon as the object is built, but each body runs only while the fragment
     * is resumed and is cancelled when it leaves that state.
     */
    init {
        notifyOnNewRemoteFittings()
        requestSyncWhenConnected()
    }

    // Emits only device state maps in which every device is running. A getter, as the jobs that
    // init starts may read it before an initializer here would have run.
    private val allDevicesConnected: Flow<Map<DeviceKey, DeviceState>> get() = remoteControlManager
        .deviceStates.filter { devices ->
            devices.isNotEmpty() &&
                    devices.values.all { it == DeviceState.RUNNING }
        }

    /**
     * Dagger supplies the notifier, provider and remote control manager; callers pass only the
     * fragment.
     */
    @AssistedFactory
    interface Feature {
        fun install(
            fragment: Fragment
        ): AdsIntegration
    }

    /**
     * Requests a sync from the fitting provider once all devices are connected, each time the
     * fragment is resumed.
     */
    private fun requestSyncWhenConnected(): Job {
        return fragment.lifecycleScope.launch {
            // The block restarts on every resume, so each return to the foreground requests a new
            // sync once all devices are running.
            fragment.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.RESUMED) {
                waitForAllDevicesConnected()
                fittingProvider.requestSync()
            }
        }
    }

    private fun notifyOnNewRemoteFittings(): Job {
        return fragment.lifecycleScope.launch {
            fragment.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.RESUMED) {
                remoteFittingNotifier.notifyOnNewRemoteFittings {
                    MessageAvailableDialogFragment.showMessageAvailableDialog(fragment.requireActivity())
                }
            }
        }
    }

    /**
     * Suspends until all devices are connected.
     */
    private suspend fun waitForAllDevicesConnected() {
        // If the state flow completes without an all-running map, this returns null and the sync
        // is still requested.
        allDevicesConnected.firstOrNull()
    }
}
