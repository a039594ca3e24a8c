package com.galvemex.mobilecore.device.connection

import com.galvemex.mobilecore.protocols.hp.HpRequest

/**
 * A connection operation that contains a raw [HpRequest].
 *
 * @property hpRequest The raw HP request.
 */
data class HpConnectionOperation(val hpRequest: HpRequest) : ConnectionOperation()
