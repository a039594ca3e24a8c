package com.galvemex.remotesupport.manager.liveswitch.fitting

/**
 * The fitting application of a LiveSwitch session, which passes messages on to the care
 * professional's side.
 */
interface FittingApp {
    fun sendMessage(message: String)
}
