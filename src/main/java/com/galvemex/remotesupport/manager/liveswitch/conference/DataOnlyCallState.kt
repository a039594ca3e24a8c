/*
 * Marks a data-only call as verifying a PIN or verification completed.
 */
package com.galvemex.remotesupport.manager.liveswitch.conference

enum class DataOnlyCallState {
    VERIFY_PIN,
    VERIFICATION_COMPLETED
}
