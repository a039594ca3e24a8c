package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

/**
 * requireContext() throws when the fragment is unattached; the passed context is used only for the
 * fallback Dialog.
 */
fun DialogFragment.dialogFragmentComposeView(
    context: Context,
    content: @Composable () -> Unit
): View {
    // Falls back to a new dialog while the fragment has none.
    return DialogFragmentComposeView(requireContext(), { dialog ?: Dialog(context) }).apply {
        // Full width, height wraps the composed content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Composition is disposed when the view leaves the window.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )
        setContent {
            content()
        }
    }
}
