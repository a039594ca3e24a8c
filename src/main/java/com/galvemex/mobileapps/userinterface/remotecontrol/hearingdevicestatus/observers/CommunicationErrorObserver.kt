/*
 * Splits each communication error update into three calls of the supplied updateCommunicationError
 * lambda, one per ActionSide. The owner can then handle left, right and both-sides errors through
 * a single function.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.observers

import com.galvemex.audiologicalcore.ActionSide
import com.galvemex.mobileapps.application.CommunicationErrorDescriptor
import com.galvemex.mobileapps.application.CommunicationErrorDescriptorActionSideCollection
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

internal class CommunicationErrorObserver(
        private val updateCommunicationError: (targetSide: ActionSide, communicationError: CommunicationErrorDescriptor) -> Unit)
    : com.galvemex.mobileapps.application.CommunicationErrorObserver() {

    override fun onCommunicationErrorChanged(communicationErrorActionSideCollection: CommunicationErrorDescriptorActionSideCollection) {
        // All three calls run in one block given to ThreadHelper.postOnMainThread, always in the
        // order LEFT, RIGHT, BOTH. The descriptors are passed on without being checked.
        ThreadHelper.postOnMainThread {
            updateCommunicationError.invoke(ActionSide.LEFT, communicationErrorActionSideCollection.left)
            updateCommunicationError.invoke(ActionSide.RIGHT, communicationErrorActionSideCollection.right)
            updateCommunicationError.invoke(ActionSide.BOTH, communicationErrorActionSideCollection.both)
        }
    }
}
