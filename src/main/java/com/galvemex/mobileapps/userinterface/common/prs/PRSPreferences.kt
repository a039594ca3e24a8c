package com.galvemex.mobileapps.userinterface.common.prs

import androidx.security.crypto.EncryptedSharedPreferences
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
Handles storing the users' preference on whether the PRS dialog will be shown or not,
using Encrypted Shared Preferences
*/
class PRSPreferences @Inject constructor(
    private val encryptedSharedPreferences: EncryptedSharedPreferences,
) {

    /*
    Always false; not read from the stored preference
     */
    val prsEnabled = false

    private val prsKey = "show_prs_dialog"

    /**
     * The initial true is replaced in init with the stored value.
     */
    private val _mutablePrsConfiguration = MutableStateFlow(true)
    val prsConfigValue: StateFlow<Boolean> = _mutablePrsConfiguration

    init {
        // A missing stored value defaults to true, so the dialog shows until the user turns it
        // off.
        _mutablePrsConfiguration.value = encryptedSharedPreferences.getBoolean(prsKey, true)
    }

    /*
    Stores the user's preference for showing the PRS dialog
    and publishes it through prsConfigValue
     */
    fun onPRSDialogCheckedChanged(checked: Boolean) {
        val editor = this.encryptedSharedPreferences.edit()
        editor.putBoolean(prsKey, checked)
        // Observers see the new value before commit() writes it synchronously to storage.
        _mutablePrsConfiguration.value = checked
        editor.commit()
    }
}
