/*
 * Holds the customization, rename and delete dialogs so that other classes can dismiss them later.
 * Each property is lateinit, so reading one before its setter has run throws.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit

import androidx.fragment.app.DialogFragment

class CustomizationManager {

    lateinit var customizationDialogFragment: DialogFragment
    lateinit var changeNameDialogFragment: DialogFragment
    lateinit var deleteOAPDialogFragment: DialogFragment

    /**
     * Each setter replaces the stored reference, so later dismiss calls act on the most recently
     * registered dialog.
     */
    fun setCustomizationDialog(customizationDialogFragment: DialogFragment) {
        this.customizationDialogFragment = customizationDialogFragment
    }

    fun setChangeNameDialog(changeNameDialogFragment: DialogFragment) {
        this.changeNameDialogFragment = changeNameDialogFragment
    }

    fun setDeleteOAPDialog(deleteOAPDialogFragment: DialogFragment) {
        this.deleteOAPDialogFragment = deleteOAPDialogFragment
    }


}
