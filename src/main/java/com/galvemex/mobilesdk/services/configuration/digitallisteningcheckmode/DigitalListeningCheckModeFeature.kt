/*
 * Declares a per-device write of the digital listening check microphone choice. It takes a
 * DigitalListeningCheckModeAction that pairs a side with a microphone selection and answers
 * through a callback.
 */
package com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal.DigitalListeningCheckModeAction

/** Sets which microphone a device streams for the digital listening check. */
interface DigitalListeningCheckModeFeature : MonitoringSideDependentFeature {
    fun write(device: PairedDevice, action: DigitalListeningCheckModeAction, result: (AsyncResult<Unit, SMError>) -> Unit)
}
