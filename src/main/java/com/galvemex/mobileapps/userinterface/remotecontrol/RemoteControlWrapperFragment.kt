/*
 * Hosts the advanced or classic remote control screen as a child fragment in home_container,
 * chosen by app mode. While the view is at least started, it collects the mode flow from
 * RemoteControlWrapperViewModel and maps each mode to a fragment class. It then creates that
 * fragment by reflection through its no-argument primary constructor. A child is replaced only
 * when its class differs from the target, so a repeated or replayed mode keeps the current screen.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.appmode.AppMode
import com.galvemex.mobileapps.userinterface.common.framework.PermissionScreenFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor
import kotlinx.coroutines.launch

/**
 * This fragment works as a wrapper class for whichever class is meant to serve as remote control at the current instance
 */
@AndroidEntryPoint
class RemoteControlWrapperFragment : Hilt_RemoteControlWrapperFragment(R.layout.remote_control_wrapper_fragment) {
    @Inject
    lateinit var remoteControlWrapperViewModel: RemoteControlWrapperViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on each return, and
            // the StateFlow then replays its current mode.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                remoteControlWrapperViewModel.getAppMode().collect {
                    val targetFragmentClass: KClass<out PermissionScreenFragment<RemoteControlViewModel>> = getTargetClassForAppMode(it)

                    val keepDisplayedFragment = childFragmentManager.findFragmentById(R.id.home_container)
                    // E.g. with ADVANCED showing, a second ADVANCED finds the classes equal and no
                    // transaction is made, while CLASSIC replaces the child.
                    if (keepDisplayedFragment == null || (keepDisplayedFragment::class != targetFragmentClass)) {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.home_container, targetFragmentClass.primaryConstructor!!.call())
                            .commit()
                    }
                }
            }
        }
    }

    private fun getTargetClassForAppMode(appMode: AppMode): KClass<out PermissionScreenFragment<RemoteControlViewModel>> {
        return when (appMode) {
            AppMode.ADVANCED -> AdvancedRemoteControlFragment::class
            AppMode.CLASSIC -> ClassicRemoteControlFragment::class
            // The exception leaves collect and ends the launched coroutine.
            AppMode.NOT_SPECIFIED -> throw RuntimeException(
                "Trying to start RemoteControlWrapperFragment but App mode is NOT_SPECIFIED"
            )
        }
    }
}
