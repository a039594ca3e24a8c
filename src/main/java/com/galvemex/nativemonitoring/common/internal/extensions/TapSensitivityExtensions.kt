/*
 * Maps the configuration's tap sensitivity onto the generated type, which is imported under an
 * alias because the names clash; MEDIUM becomes MID there.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.generated.TapSensitivity as CompTapSensitivity
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity

internal fun TapSensitivity.toCompTapSensitivity(): CompTapSensitivity =
    when (this) {
        TapSensitivity.LOW -> CompTapSensitivity.LOW
        TapSensitivity.MEDIUM -> CompTapSensitivity.MID
        TapSensitivity.HIGH -> CompTapSensitivity.HIGH
    }
