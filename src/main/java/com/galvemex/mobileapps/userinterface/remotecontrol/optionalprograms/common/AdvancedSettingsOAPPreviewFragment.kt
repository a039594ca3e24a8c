/*
 * Shows an optional program settings preview as a dialog fragment whose view model is picked from
 * its arguments. getInstance stores a program id and a preview flag in the bundle. onCreate reads
 * the flag and builds either a preview view model for that id or an advanced settings view model,
 * casting either one to the shared type, and then wires up navigation events. onCreateView
 * inflates a data-bound layout and renders Compose content fed by that view model's title,
 * sliders, equalizer state and callbacks. onCreate must set viewModel before onCreateView runs.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.OptionalAppProgramPreviewFragmentBinding
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.remotecontrol.advancedcontrol.AdvancedSettingsViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.ProgramsSettingsPreview
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.preview.OptionalAppProgramPreviewViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class AdvancedSettingsOAPPreviewFragment :
    Hilt_AdvancedSettingsOAPPreviewFragment<AdvancedSettingsOAPPreviewViewModel>() {

    @Inject
    lateinit var advancedSettingsViewModelFactory: AdvancedSettingsViewModel.Factory

    @Inject
    lateinit var optionalAppProgramPreviewViewModelFactory: OptionalAppProgramPreviewViewModel.Factory

    /**
     * Read lazily because arguments are only available once the fragment is created. It reads the
     * same key as onCreate, so the UI mode and the view model choice agree.
     */
    private val oapIsPreviewArg by lazy { requireArguments().getBoolean(KEY_ARG_OAP_IS_PREVIEW) }

    override fun getIsHeightMatchParent(): Boolean = true

    override fun getIsWidthMatchParent(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        viewModel = if (requireArguments().getBoolean(KEY_ARG_OAP_IS_PREVIEW)) {

            // A missing program id falls back to 0.
            optionalAppProgramPreviewViewModelFactory.create(
                this,
                requireArguments().getInt(
                    KEY_ARG_OAP_TO_PREVIEW_PROGRAM_ID,
                    0
                )
            ) as AdvancedSettingsOAPPreviewViewModel
        } else {
            advancedSettingsViewModelFactory.create(this) as AdvancedSettingsOAPPreviewViewModel
        }

        // Called after the assignment so that it observes whichever view model was chosen.
        processNavigationEvents(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching to the container; the returned binding.root is handed back
        // for the framework to attach.
        val binding = DataBindingUtil.inflate<OptionalAppProgramPreviewFragmentBinding>(
            inflater,
            R.layout.optional_app_program_preview_fragment, container, false
        ).apply {
            // Binds the same view model instance to the layout's data binding as to the Compose
            // content.
            this.viewModel = this@AdvancedSettingsOAPPreviewFragment.viewModel
            composeView.setContent {
                OptimaTheme {
                    ProgramsSettingsPreview(
                        oapIsPreviewArg,
                        this@AdvancedSettingsOAPPreviewFragment.viewModel.previewTitleText,
                        onSaveBtnClicked = this@AdvancedSettingsOAPPreviewFragment.viewModel::onSaveButtonClicked,
                        onCancelBtnClicked = this@AdvancedSettingsOAPPreviewFragment.viewModel::onCancelButtonClicked,
                        this@AdvancedSettingsOAPPreviewFragment.viewModel.sliderStates,
                        this@AdvancedSettingsOAPPreviewFragment.viewModel.valueEqualizer,
                        this@AdvancedSettingsOAPPreviewFragment.viewModel.valueEqualizerPresets,
                        this@AdvancedSettingsOAPPreviewFragment.viewModel.UpdateValueMethods()
                    )
                }
            }
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside the dialog window do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is not shown as a dialog, dialog is null and no animation style is
        // set.
        dialog?.window?.attributes?.windowAnimations = R.style.OptionalAppProgramPreview
    }

    companion object {

        /**
         * Example: getInstance(5, true) yields a fragment that previews program 5; with false, the
         * id is still stored but onCreate never reads it.
         */
        fun getInstance(
            optionalAppProgramId: Int,
            isPreview : Boolean
        ) =
            AdvancedSettingsOAPPreviewFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ARG_OAP_TO_PREVIEW_PROGRAM_ID, optionalAppProgramId)
                    putBoolean(KEY_ARG_OAP_IS_PREVIEW, isPreview)
                }
            }
        private const val KEY_ARG_OAP_TO_PREVIEW_PROGRAM_ID =
            "key_arg_oap_to_preview_program_id"
        private const val KEY_ARG_OAP_IS_PREVIEW =
            "key_arg_oap_is_preview"
    }
}
