/*
 * A Throwable that carries a FirmwareUpdateProxyError reason as a data-class value.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.firmwareupdate

data class FirmwareUpdateProxyErrorException(val reason: FirmwareUpdateProxyError) : Throwable()
