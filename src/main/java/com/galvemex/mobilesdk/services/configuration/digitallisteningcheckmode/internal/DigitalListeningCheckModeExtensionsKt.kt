/*
 * Converts the public SDK's digital listening check mode types into their component monitoring
 * counterparts. The mic selection mapping pairs each constant with the same-named one, and the
 * action mapping builds a component action from the converted side and the converted mic
 * selection, so it depends on the enum mapping below it.
 */
package com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal

import com.galvemex.mobilesdk.common.internal.toCompSide
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeAction as CompDigitalListeningCheckModeAction
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeMicSelection as CompDigitalListeningCheckModeMicSelection

/**
 * Mapping from public SDK DigitalListeningCheckModeMicSelection to CompDigitalListeningCheckModeMicSelection
 */
internal fun DigitalListeningCheckModeMicSelection.toCompDigitalListeningCheckModeMicSelection(): CompDigitalListeningCheckModeMicSelection =
    when (this) {
        // The when has no else branch, so adding a public constant stops compilation until it is
        // mapped here.
        DigitalListeningCheckModeMicSelection.NONE -> CompDigitalListeningCheckModeMicSelection.NONE
        DigitalListeningCheckModeMicSelection.LEFT -> CompDigitalListeningCheckModeMicSelection.LEFT
        DigitalListeningCheckModeMicSelection.CENTER -> CompDigitalListeningCheckModeMicSelection.CENTER
        DigitalListeningCheckModeMicSelection.RIGHT -> CompDigitalListeningCheckModeMicSelection.RIGHT
        // OVPU is passed through under the same name, like every other selection.
        DigitalListeningCheckModeMicSelection.OVPU -> CompDigitalListeningCheckModeMicSelection.OVPU
    }

/**
 * Mapping from public SDK DigitalListeningCheckModeAction to CompDigitalListeningCheckModeAction
 */
internal fun DigitalListeningCheckModeAction.toCompDigitalListeningCheckModeAction(): CompDigitalListeningCheckModeAction =
    CompDigitalListeningCheckModeAction(
        side.toCompSide(),
        micSelection.toCompDigitalListeningCheckModeMicSelection()
    )
