/*
 * Declares a device service that offers four self-fitting features, each marked @UnitronDevices
 * and each nullable, so a caller has to check a feature for null before using it.
 */
package com.galvemex.mobilesdk.services.selffitting

import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.AasSignalLevelFeature
import com.galvemex.mobilesdk.services.selffitting.acousticmute.AcousticMuteFeature
import com.galvemex.mobilesdk.services.selffitting.otcdeviceconfigfeature.OtcDeviceConfigFeature
import com.galvemex.mobilesdk.services.selffitting.xdomcharacteristic.XDomCharacteristicFeature

interface SelfFittingService: DeviceService {

    /**
     * The four properties are independent, so any mix of them may be null on a given service.
     */
    @UnitronDevices
    val acousticMuteFeature: AcousticMuteFeature?

    @UnitronDevices
    val aasSignalLevelFeature: AasSignalLevelFeature?

    @UnitronDevices
    val otcDeviceConfigFeature: OtcDeviceConfigFeature?

    @UnitronDevices
    val xDomCharacteristicFeature: XDomCharacteristicFeature?
}
