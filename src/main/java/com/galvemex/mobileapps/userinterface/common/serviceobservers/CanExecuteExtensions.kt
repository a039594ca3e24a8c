/*
 * Treats a state as usable only when it is both supported and available.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.mobileapps.application.CanExecuteState

val CanExecuteState.isSupportedAndAvailable: Boolean get() = this.isSupported && this.isAvailable
