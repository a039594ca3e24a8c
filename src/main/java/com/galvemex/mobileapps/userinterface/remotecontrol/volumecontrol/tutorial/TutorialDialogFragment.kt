/*
 * Shows the volume-control tutorial as a full-width dialog whose content is the Compose
 * TutorialView. The view model is resolved when the view is created, its tips list supplies the
 * pages, and the close callback dismisses the dialog.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galvemex.mobileapps.userinterface.common.controls.dialogs.DialogFragmentBase
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.designsystem.optimaThemeComposeView
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.data.TipItem
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.presentation.TutorialViewModel
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.ui.TutorialView

class TutorialDialogFragment : DialogFragmentBase<TutorialViewModel>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before the composable is built, so the viewModel read below already has this
        // instance.
        viewModel = ViewModelResolver.resolve(TutorialViewModel::class.java)
        return optimaThemeComposeView(inflater, container) {
            // If viewModel is null, the view gets an empty page list instead of failing.
            TutorialView(
                pageList = viewModel?.getTipsList() ?: listOf<TipItem>(),
                onCloseClicked = { dismiss() }
            )
        }
    }

    /**
     * Returning true asks DialogFragmentBase to stretch the dialog to the parent's width.
     */
    override fun getIsWidthMatchParent(): Boolean {
        return true
    }
}
