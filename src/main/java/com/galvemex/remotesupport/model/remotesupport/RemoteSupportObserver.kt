package com.galvemex.remotesupport.model.remotesupport

import com.galvemex.remotesupport.common.error.RemoteSupportError

interface RemoteSupportObserver {
    /** The status when the observer is registered; false refuses it. */
    fun initializeRemoteSupportStatus(status: RemoteSupportStatus): Boolean

    fun didChangeRemoteSupportStatus(status: RemoteSupportStatus, error: RemoteSupportError?)

    /** The conference carries the fitting data only, without audio and video. */
    fun dataOnlyStatus(isDataOnly: Boolean)

    /** The PIN code the user tells the care professional. */
    fun verificationCodeGenerated(verificationCode: String)
}
