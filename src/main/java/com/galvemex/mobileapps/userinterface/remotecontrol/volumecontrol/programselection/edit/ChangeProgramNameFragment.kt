/*
 * Presents a cancellable, dimmed dialog for renaming a selected program. onCreate reads the
 * program from the fragment arguments, hands it and the fragment to the injected view model,
 * installs that model as the base class's view model and starts processing its navigation events.
 * onCreateView then builds a Compose dialog that reads the model's current and new names and
 * routes confirm, cancel and text edits back to it. onCreate must finish before the view is built,
 * because the view code casts the stored view model.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable.ChangeProgramNameDialog
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable.dialogFragmentComposeView
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChangeProgramNameFragment : Hilt_ChangeProgramNameFragment<ChangeProgramNameViewModel>() {

    @Inject
    lateinit var changeProgramNameViewModel: ChangeProgramNameViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed lookup is used, and a missing argument falls back to an empty
        // CarouselItem; the older path casts directly, so a missing argument throws there.
        val programObject = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                "selectedProgram",
                CarouselItem::class.java
            ) ?: CarouselItem()
        } else {
            requireArguments().getSerializable("selectedProgram") as CarouselItem
        }
        changeProgramNameViewModel.initializeViews(this, programObject)
        // Assigning here, before processNavigationEvents and onCreateView, ensures both see this
        // injected instance.
        viewModel = changeProgramNameViewModel
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return dialogFragmentComposeView(requireContext()) {
            OptimaTheme {
                val viewModel = viewModel as ChangeProgramNameViewModel
                ChangeProgramNameDialog(
                    onConfirmClicked = viewModel::onConfirmClicked,
                    onCancelClicked = viewModel::onCancelClicked,
                    newProgramName = viewModel.newProgramName.collectAsStateWithLifecycle().value,
                    setNewProgramName = viewModel::setNewProgramName,
                    currentProgramName = viewModel.currentProgramName
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog window exists by now, so the dim amount can be set; 0.85 darkens most of the
        // screen behind it.
        dialog?.window?.setDimAmount(0.85f)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Lets a tap outside the dialog cancel it, in addition to the dialog's own cancel action.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun getIsWidthMatchParent(): Boolean {
        return true
    }
}
