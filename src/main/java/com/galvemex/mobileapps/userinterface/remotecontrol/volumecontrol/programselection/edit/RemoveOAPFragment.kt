/*
 * Shows the remove-optional-program confirmation as a full-width dialog. It reads the chosen
 * CarouselItem from the "selectedProgram" argument and hands it and this fragment to
 * RemoveOAPViewModel in onCreate. Only then does it set the base viewModel field and start
 * navigation handling. onCreateView later casts that same field to render RemoveOAPDialog. The
 * dialog's confirm and cancel buttons call the view model, and its content follows the
 * removedProgram flag.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.navigation.NavigationViewModelBase
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable.RemoveOAPDialog
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.data.CarouselItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The fragment which handles the UI and logic for viewing the remove optional app page.
 */
@AndroidEntryPoint
class RemoveOAPFragment : Hilt_RemoveOAPFragment<RemoveOAPViewModel>() {

    override fun getIsWidthMatchParent(): Boolean = true

    @Inject
    lateinit var removeOAPViewModel: RemoveOAPViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getSerializable overload exists from API 33. Here a missing argument falls
        // back to a new CarouselItem(), while the older path casts the result directly.
        val selectedProgram = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable("selectedProgram", CarouselItem::class.java) ?: CarouselItem()
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable("selectedProgram") as CarouselItem
        }

        // This runs before viewModel is assigned, so the view model already holds the program and
        // this fragment when navigation events start being processed.
        removeOAPViewModel.initializeViews(this, selectedProgram)
        viewModel = removeOAPViewModel
        processNavigationEvents(viewModel as NavigationViewModelBase)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return optimaThemeComposeView(inflater, container) {
            val model = viewModel as RemoveOAPViewModel
            // Keying remember on the model gives the dialog the same function references across
            // recompositions while the model is unchanged.
            val onConfirm = remember(model) { model::onConfirmClicked }
            val onCancel = remember(model) { model::onCancelClicked }

            // The dialog gets false until a removal finishes. It then gets true, which it can use
            // to show the removed state.
            RemoveOAPDialog(onConfirm, onCancel, model.removedProgram.collectAsStateWithLifecycle().value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog window only exists after creation, so the safe calls simply skip dimming when
        // it is absent.
        dialog?.window?.setDimAmount(.85f)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }
}
