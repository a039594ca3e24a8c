/*
 * Hosts the classic volume control screen as a Compose view inside a Hilt-injected fragment. The
 * injected view model is handed to the base class in onCreate, which then starts navigation event
 * handling. onCreateView passes the view model's state holders and method references to the
 * ClassicVolumeControl composable, so the UI reads from and calls back into that one instance. On
 * view destruction any child fragment in the container is removed, and both notification
 * permission dialogs are delegated to a PermissionDialogsHelper.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.permission.bluetooth.PermissionDialogsHelper
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic.composables.ClassicVolumeControl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ClassicVolumeControlFragment : Hilt_ClassicVolumeControlFragment<ClassicVolumeControlViewModel>() {

    override fun getManualScreenName() = ManualScreenName.REMOTE_CONTROL

    @Inject
    lateinit var classicVolumeControlViewModel: ClassicVolumeControlViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injected instance goes to the base class property here, so processNavigationEvents
        // on the next line and onCreateView both see the assigned view model.
        viewModel = classicVolumeControlViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = optimaThemeComposeView(inflater, container) {
        // State holders and method references are passed, not snapshot values, so the composable
        // keeps observing the view model. Every slider-related argument comes from the same
        // volumeControlVerticalSliderManager, which this first read creates lazily.
        ClassicVolumeControl(
            programsState = viewModel.classicProgramList,
            selectedProgramState = viewModel.selectedProgram,
            selectProgram = viewModel::selectProgram,
            isAutomaticProgramOptionAvailableState = viewModel.isAutomaticProgramOptionAvailable,
            isAutomaticProgramOptionSupportedState = viewModel.isAutomaticProgramOptionSupported,
            tabIndexState = viewModel.boostTabIndex,
            onClickBoostConfigurationTab = viewModel::onClickBoostConfigurationTab,
            onRatingClicked = viewModel::onRatingsClicked,
            isPatientRatingsAvailableState = viewModel.isPatientRatingsAvailable,
            splitJoinState = viewModel.volumeControlVerticalSliderManager.splitJoin,
            onAttenuateButtonClicked = viewModel.volumeControlVerticalSliderManager::onAttenuateButtonClicked,
            onValueSet = viewModel.volumeControlVerticalSliderManager::setSliderValue,
            slidersFlow = viewModel.volumeControlVerticalSliderManager.slidersFlow,
            micAttenuationState = viewModel.volumeControlVerticalSliderManager.micAttenuationStateFlow,
        )
    }

    override fun onDestroyView() {
        // findFragmentById returns null when no child sits in fragment_container_view, and then
        // nothing is removed; commitAllowingStateLoss lets the removal proceed even if state has
        // already been saved.
        childFragmentManager.findFragmentById(R.id.fragment_container_view)?.also {
            childFragmentManager
                .beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        super.onDestroyView()
    }

    override fun showNotificationPermissionRationaleDialog(closedCallback: () -> Unit) {
        // A new helper is built per call; requireContext throws if the fragment is no longer
        // attached.
        PermissionDialogsHelper().showNotificationPermissionRationale(requireContext(), activity, closedCallback)
    }

    override fun showMissingNotificationPermissionDialog() {
        PermissionDialogsHelper().showMissingNotificationPermissionDialog(requireContext(), activity)
    }
}
