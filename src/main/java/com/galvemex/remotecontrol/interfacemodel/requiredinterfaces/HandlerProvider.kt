package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

import android.os.Handler

/**
 * Gives the handler whose thread the remote control runs its state changes on.
 */
interface HandlerProvider {
    val handler: Handler
}
