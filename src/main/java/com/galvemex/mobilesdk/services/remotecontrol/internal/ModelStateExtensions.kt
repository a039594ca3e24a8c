package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

/** True when either hearing device is ready and in sync with the remote control's model. */
internal fun SideRelated.Individual<RemoteControlModelState?>.isAtLeastOneHIReadyAndInSync(): Boolean =
    lvalue == RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD || rvalue == RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD
