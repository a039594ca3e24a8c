package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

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

/**
 * A compose view for a dialog's content. Before it composes, it takes the lifecycle, view model
 * store and saved state owners from the decor view of the dialog's window, which the dialog
 * fragment sets there.
 */
class DialogFragmentComposeView(context: Context, private val dialog: () -> Dialog) : AbstractComposeView(context) {
    private var composable by mutableStateOf<@Composable () -> Unit>({})

    fun setContent(content: @Composable () -> Unit) {
        composable = content
        if (isAttachedToWindow) {
            createComposition()
        }
    }

    @Composable
    override fun Content() = composable()

    override fun onAttachedToWindow() {
        dialog().window?.decorView?.let { decorView ->
            setViewTreeLifecycleOwner(decorView.findViewTreeLifecycleOwner())
            setViewTreeViewModelStoreOwner(decorView.findViewTreeViewModelStoreOwner())
            setViewTreeSavedStateRegistryOwner(decorView.findViewTreeSavedStateRegistryOwner())
        }
        super.onAttachedToWindow()
    }
}
