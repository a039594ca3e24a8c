package com.galvemex.mobileapps.userinterface.common.controls.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

/**
 * Dialog shown as a notification to the user.
 * It can not be dismissed on outside touch and has fixed width and height.
 */
abstract class NotificationDialogFragmentBase<TViewModel : ViewModelBase> : DialogFragmentBase<TViewModel>() {

    /**
     * Allows showing by default until setCanExecute replaces it.
     */
    protected var canExecutePredicate: () -> Boolean = { true }

    /**
     * Width is not matched to the parent because onCreateDialog sets a fixed size.
     */
    override fun getIsWidthMatchParent(): Boolean = false

    override fun show(manager: FragmentManager, tag: String?) {
        if (canShowDialog(manager)) {
            super.show(manager, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // request a window without the title
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawableResource(R.drawable.all_dialog_background)

        // make the dialog 85% width of screen and 55% height of screen
        val deviceWidth = (resources.displayMetrics.widthPixels * 0.85).toInt()
        val deviceHeight = (resources.displayMetrics.heightPixels * 0.55).toInt()
        dialog.window?.setLayout(deviceWidth, deviceHeight)

        return dialog
    }

    fun setCanExecute(canExecute: () -> Boolean) {
        canExecutePredicate = canExecute
    }

    /**
     * Duplicates are only caught when callers pass the class's simple name as the tag. A false
     * predicate also blocks showing.
     */
    private fun canShowDialog(fragmentManager: FragmentManager): Boolean {
        return fragmentManager.findFragmentByTag(this.javaClass.simpleName) == null &&
                canExecutePredicate.invoke()
    }
}
