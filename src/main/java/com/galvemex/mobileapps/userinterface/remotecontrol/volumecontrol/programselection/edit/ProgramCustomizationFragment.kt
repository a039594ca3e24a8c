/*
 * Shows a dialog for customizing one program item and wires it to its view model. onCreate reads
 * the CarouselItem from the fragment arguments, resolves the view model, hands it this fragment
 * and the item, then starts forwarding the view model's navigation events. onCreateView then
 * inflates a data-binding layout and fills its compose view with ProgramCustomization, passing the
 * view model's click handlers and state. The order matters: viewModel and its lateinit
 * selectedProgram must be set in onCreate before onCreateView reads them.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.BluetoothPermissionDialogFragmentBase
import com.galvemex.mobileapps.userinterface.databinding.ProgramCustomisationFragmentBinding
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable.ProgramCustomization
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem

class ProgramCustomizationFragment : BluetoothPermissionDialogFragmentBase<ProgramCustomizationViewModel>() {

    companion object {
        /**
         * Argument key for the item being customized; the view model reuses it when navigating
         * onward, so each destination reads the item the same way.
         */
        const val selectedProgram = "selectedProgram"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On newer platforms a missing argument falls back to an empty item
        val item = when {
            // On older platforms the deprecated untyped getter is used, and the cast to a non-null
            // CarouselItem throws if the argument is absent instead of falling back.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                requireArguments().getSerializable(selectedProgram, CarouselItem::class.java) ?: CarouselItem()
            else ->
                @Suppress("DEPRECATION") (requireArguments().getSerializable(selectedProgram) as CarouselItem)
        }

        // initializeViews must run here, before onCreateView builds the content, because
        // selectedProgram is lateinit and would throw if read first.
        viewModel = ViewModelResolver.resolve(ProgramCustomizationViewModel::class.java).apply {
            initializeViews(this@ProgramCustomizationFragment, item)
        }

        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ProgramCustomisationFragmentBinding>(
            inflater,
            R.layout.program_customisation_fragment,
            container,
            false
        )

        binding.composeView.setContent {
            OptimaTheme {
                // The click handlers are references bound to this view model instance;
                // selectedProgram and showRemoveOption are plain properties read when the content
                // is composed.
                ProgramCustomization(viewModel.run { ::onChangeProgramNameClicked }, viewModel.run { ::onRemoveFromActiveProfilesClicked }, viewModel.run { ::onCloseClicked }, viewModel.selectedProgram, viewModel.showRemoveOption)
            }
        }

        return binding.root
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Lets a tap outside the dialog's content close it.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dims whatever is behind the dialog to 85 percent.
        dialog?.window?.setDimAmount(.85f)
        dialog?.window?.attributes?.windowAnimations = R.style.OptionalAppProgramPreview
    }

    /**
     * Both overrides ask the base class to stretch the dialog to its parent's height and width.
     */
    override fun getIsHeightMatchParent(): Boolean = true

    override fun getIsWidthMatchParent(): Boolean = true

}
