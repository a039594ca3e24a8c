/*
 * Shows the hearing-device status screen: a data-bound layout, a Compose view for remaining
 * battery time, and dialogs for low battery and disabled Bluetooth. onCreate hands the injected
 * view model to the base class and starts two collectors, each running only while the fragment is
 * resumed. onCreateView then binds that same view model into the layout and its left and right
 * sections. Low-battery dialogs are tagged per side, so each side has at most one open at a time.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.isValid
import com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusFragmentBinding
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.HearingDevicesDialogProvider
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.batterystatedialog.BatteryStateDialogFragment
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.util.DialogUtils
import com.galvemex.mobilesdk.common.Side
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HearingDeviceStatusFragment :
    Hilt_HearingDeviceStatusFragment<HearingDeviceStatusViewModel>() {

    @Inject
    lateinit var hearingDeviceStatusViewModel: HearingDeviceStatusViewModel

    @Inject
    lateinit var hearingDevicesDialogProvider: HearingDevicesDialogProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be set here, before the collectors start and before onCreateView
        // runs, because both read viewModel.
        viewModel = hearingDeviceStatusViewModel
        showDialogOnLowBattery()
        showDialogWhenBluetoothDisabled()
    }

    private fun showDialogOnLowBattery() {
        lifecycleScope.launch {
            // Only react when the fragment is visible.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The value maps each side to a low-battery flag. A null value is skipped. For
                // {LEFT=true, RIGHT=false} only the left dialog opens. A side missing from the map
                // reads as null, so it opens no dialog.
                viewModel.lowBatteryStateFlow.collect { hlSideToBatteryState ->
                    hlSideToBatteryState?.let {
                        Side.entries.forEach { side ->
                            if (it[side] == true)
                                createAndShowLowBatteryStateDialog(side)
                        }
                    }
                }
            }
        }
    }

    private fun showDialogWhenBluetoothDisabled() {

        lifecycleScope.launch {
            // Only react when the fragment is visible.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.showBluetoothDisabledEvents.collect {
                    // repeatOnLifecycle cancels this collector when the fragment leaves RESUMED,
                    // so events sent while it is paused are not handled by this block.
                    hearingDevicesDialogProvider.showBluetoothDisabledDialog(requireActivity())
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = DataBindingUtil.inflate<HearingdevicestatusFragmentBinding>(
            inflater,
            R.layout.hearingdevicestatus_fragment,
            container,
            false
        )
        // Using the view's lifecycle rather than the fragment's means binding observers stop when
        // the view is destroyed, even if the fragment is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.hearingDeviceViewModel = viewModel
        // Both connection sections get the view model set explicitly, the same way as the root
        // binding above.
        binding.leftHlConnection.hearingDeviceViewModel = viewModel
        binding.rightHlConnection.hearingDeviceViewModel = viewModel

        binding.batteryRemainingTimeView.apply {
            // This ties the composition to the view tree's lifecycle, so it is disposed together
            // with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                OptimaTheme {
                    val batteryRemainingViewState =
                        hearingDeviceStatusViewModel.batteryRemainingViewState.collectAsStateWithLifecycle()
                    RemainingBatteryUsageView(
                        state = batteryRemainingViewState.value
                    )
                }
            }
        }

        return binding.root
    }

    private fun createAndShowLowBatteryStateDialog(side: Side) {

        // The side is part of the tag, so left and right dialogs can be open at once. A repeated
        // low-battery emission for a side whose dialog is still open is ignored.
        val dialogName = "BatteryStateDialogFragment$side"
        if (!DialogUtils.isDialogAlreadyOpen(requireActivity(), dialogName)) {
            val activity = getActivity() as FragmentActivity
            val sideTitle = activity.getString(
                when (side) {
                    Side.LEFT -> R.string.batterystatus_left
                    Side.RIGHT -> R.string.batterystatus_right
                }
            )
            val title = activity.getString(R.string.batterystate_title)
            val batteryStateDialogFragment =
                BatteryStateDialogFragment.newInstance(
                    sideTitle,
                    title,
                    showWarning = true
                )

            if (activity.isValid()) {
                batteryStateDialogFragment.show(activity.supportFragmentManager, dialogName)
            }
        }
    }
}
