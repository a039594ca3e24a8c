/*
 * Maps each SDK connection type to the app-level constant of the same name, covering all five
 * shown values.
 */
package com.galvemex.mobileapps.platformabstraction.webconnectivity.impl

import com.galvemex.mobileapps.platformabstraction.WebConnectionType

/**
 * WebConnectivity uses this both for the current connection type and for each state handed to
 * wrapped observers, so both report identical values.
 */
internal fun com.galvemex.platformabstraction.webconnectivity.WebConnectionType.toWebConnectionType(): WebConnectionType
    = when (this) {
        com.galvemex.platformabstraction.webconnectivity.WebConnectionType.NOT_CONNECTED -> WebConnectionType.NOT_CONNECTED
        com.galvemex.platformabstraction.webconnectivity.WebConnectionType.WIFI -> WebConnectionType.WIFI
        com.galvemex.platformabstraction.webconnectivity.WebConnectionType.WWAN -> WebConnectionType.WWAN
        com.galvemex.platformabstraction.webconnectivity.WebConnectionType.OTHER -> WebConnectionType.OTHER
        com.galvemex.platformabstraction.webconnectivity.WebConnectionType.UNKNOWN -> WebConnectionType.UNKNOWN
    }
