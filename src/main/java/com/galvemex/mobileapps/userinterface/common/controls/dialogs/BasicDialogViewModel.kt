/*
 * Holds a reference to the dialog fragment it serves, so the close button's click handler can
 * dismiss that dialog.
 */
package com.galvemex.mobileapps.userinterface.common.controls.dialogs

import android.view.View
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

class BasicDialogViewModel : ViewModelBase() {
    private var dialogFragment: DialogFragmentBase<BasicDialogViewModel>? = null

    fun initializeViews(dialogFragment: DialogFragmentBase<BasicDialogViewModel>) {
        this.dialogFragment = dialogFragment
    }

    fun onCloseButtonClicked(view: View) {
        // Does nothing if initializeViews was never called.
        dialogFragment?.dismissAllowingStateLoss()
    }
}
