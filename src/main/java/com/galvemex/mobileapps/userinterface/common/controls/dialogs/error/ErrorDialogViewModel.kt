package com.galvemex.mobileapps.userinterface.common.controls.dialogs.error

import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.common.framework.ViewModelBase

/**
 * Holds the message of one error dialog and the hearing-device side the error concerns.
 */
class ErrorDialogViewModel : ViewModelBase() {
    var message: String = ""
    var actionSide: ActionSide = ActionSide.BOTH
}
