/*
 * Provides kotlinx serializers for ProductInfo, ProgramInstanceKey, ToggleSequence and
 * VolumeObject. Each one is built from the LDS type's generated serializer, a serial name, the
 * wrapper's constructor for decoding and its wrapped-field getter for encoding.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsProgramInstanceKey
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsToggleSequence
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsVolumeObject
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ProductInfo as LdsProductInfo
import com.galvemex.mobilesdk.services.monitoring.internal.WrappingSerializer

/** The HI-state models are serialized as the LDS values they wrap. */
class ProductInfoSerializer :
    WrappingSerializer<ProductInfo, LdsProductInfo>(LdsProductInfo.serializer(), "ProductInfo", ::ProductInfo, { it.productInfo })

/**
 * The serial name is ProgramInstanceKey, without the Lds prefix of the class name.
 */
class LdsProgramInstanceKeySerializer : WrappingSerializer<ProgramInstanceKey, LdsProgramInstanceKey>(
    LdsProgramInstanceKey.serializer(), "ProgramInstanceKey", ::ProgramInstanceKey, { it.ldsProgramInstanceKey },
)

class LdsToggleSequenceSerializer : WrappingSerializer<ToggleSequence, LdsToggleSequence>(
    LdsToggleSequence.serializer(), "ToggleSequence", ::ToggleSequence, { it.ldsToggleSequence },
)

class LdsVolumeObjectSerializer : WrappingSerializer<VolumeObject, LdsVolumeObject>(
    LdsVolumeObject.serializer(), "VolumeObject", ::VolumeObject, { it.ldsVolumeObject },
)
