/*
 * Hosts the advanced volume-control screen, a Compose UI drawn inside the Android fragment. In
 * onCreate the injected view model is handed to the base class's viewModel. A flag is then read
 * from the home back-stack entry to set the initial bottom-sheet visibility, and navigation events
 * start being processed. onCreateView passes the view model's state holders and method references
 * into AdvancedVolumeControl, so user actions flow back to the view model. On view teardown a
 * child fragment is removed, and the permission dialogs are delegated to PermissionDialogsHelper.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.galvemex.mobileapps.analytics.ManualScreenName
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.permission.bluetooth.PermissionDialogsHelper
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationObject
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced.composables.AdvancedVolumeControl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AdvancedVolumeControlFragment : Hilt_AdvancedVolumeControlFragment<AdvancedVolumeControlViewModel>() {

    /**
     * Set by Hilt injection before onCreate runs, and copied into the base class's viewModel
     * there. Both properties point to the same instance afterwards, so the Compose arguments below
     * mix the two.
     */
    @Inject
    lateinit var advancedVolumeControlViewModel: AdvancedVolumeControlViewModel

    /**
     * Reports REMOTE_CONTROL as this screen's manual screen name.
     */
    override fun getManualScreenName(): ManualScreenName = ManualScreenName.REMOTE_CONTROL

    /**
     * Shared navigation descriptor for this screen, titled with the programs_title string
     * resource.
     */
    companion object {
        /**
         * The [NavigationObject] of this screen.
         */
        val navigationObject = NavigationObject(
            nameResourceId = R.string.programs_title,
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before checkSheetInitialization and processNavigationEvents, since both read
        // viewModel.
        viewModel = advancedVolumeControlViewModel
        checkSheetInitialization()

        processNavigationEvents(this, viewModel)
    }

    private fun checkSheetInitialization() {
        // getBackStackEntry throws IllegalArgumentException when navigation_home is not on the
        // back stack, so this screen relies on being reached from home.
        val previousBackStackEntry = findNavController().getBackStackEntry(R.id.navigation_home)
        // Missing arguments or a missing key both yield false, so the sheet stays hidden by
        // default.
        val shouldShow = previousBackStackEntry.arguments?.getBoolean("showMoreRutInformation") ?: false
        viewModel.setRutBottomSheetVisibility(shouldShow)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Builds a fresh themed ComposeView each time the view is created, so the arguments are
        // re-read on every recreation.
        return optimaThemeComposeView(inflater, container) {
            // isManageProgramsEnabled uses remove, which reads and deletes the flag in one step.
            // If a previous screen stored true, only the next view creation sees true, and later
            // recreations see null and therefore false.
            AdvancedVolumeControl(
                viewModel.advancedProgramList,
                viewModel.selectedProgram,
                viewModel.boostTabIndex,
                viewModel.isAutomaticProgramOptionSupported,
                viewModel.isAutomaticProgramOptionAvailable,

                viewModel::onClickSettings,
                viewModel::onClickBoostConfigurationTab,
                viewModel::selectProgram,

                viewModel::onClickOfManagePrograms,
                isManageProgramsEnabled = findNavController().currentBackStackEntry?.savedStateHandle
                    ?.remove<Boolean>("isManagePrograms") == true,
                viewModel::carouselScrolled,
                onRatingsClicked = viewModel::onRatingsClicked,
                isPatientRatingsAvailableState = viewModel.isPatientRatingsAvailable,

                volumeSliderViewProps = viewModel.sliderPropsFlow,
                valueBalanceState = viewModel.valueBalance,
                canExecuteBalanceState = viewModel.canExecuteBalance,
                mediaStringState = viewModel.mediaString,
                onChangeBalanceValue = viewModel::onChangeBalanceValue,
                onBalanceSliderPressed = viewModel::onBalanceSliderPressed,
                onTinnitusSliderPressed = viewModel::onTinnitusSliderPressed,
                valueTinnitusState = viewModel.valueTinnitus,
                canExecuteTinnitusState = viewModel.canExecuteTinnitus,
                onChangeTinnitusValue = viewModel::onChangeTinnitusValue,
                isAdvancedControlsAvailableState = viewModel.isAdvancedControlsAvailable,
                balanceRangeState = viewModel.balanceRange,
                tinnitusRangeState = viewModel.tinnitusRange,
                isTinnitusSliderEnabledState = viewModel.isTinnitusSliderEnabled,
                isCarouselScrollEnabled = viewModel.isCarouselScrollEnabled,
                advancedSettingsConfiguration = advancedVolumeControlViewModel.advancedSettingsState,
                advancedSettingsModalConfiguration = viewModel.advancedSettingsState,
                programCustomizationHandler = viewModel.programCustomizationHandler,
                programCustomizationModalConfiguration = viewModel.programCustomizationHandler,
                rutBottomSheetUIState = viewModel.rutBottomSheetUIState,
                onDismissRutBottomSheet = { viewModel.setRutBottomSheetVisibility(false) },
            )
        }
    }

    override fun onDestroyView() {
        // Removes any child fragment in fragment_container_view. commitAllowingStateLoss avoids
        // the exception a plain commit throws once the fragment's state is already saved.
        childFragmentManager.findFragmentById(
            R.id.fragment_container_view,
        )?.also { childFragment ->
            childFragmentManager.beginTransaction().remove(childFragment).commitAllowingStateLoss()
        }
        // The base teardown runs only after the child removal has been queued.
        super.onDestroyView()
    }

    /**
     * A new helper is created per call, and closedCallback is passed through to the rationale
     * dialog unchanged.
     */
    override fun showNotificationPermissionRationaleDialog(closedCallback: () -> Unit) {
        PermissionDialogsHelper().showNotificationPermissionRationale(
            requireContext(),
            activity,
            closedCallback,
        )
    }

    /**
     * Shows the dialog for a missing notification permission using the current context and
     * activity; no callback is passed.
     */
    override fun showMissingNotificationPermissionDialog() {
        PermissionDialogsHelper().showMissingNotificationPermissionDialog(
            requireContext(),
            activity,
        )
    }
}
