package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ProductInfo as LdsProductInfo
import kotlinx.serialization.Serializable

/**
 * Product information for the HI device
 *
 * @property hiType Enumeration based on the HI Product Type Enumeration format
 * @property isRechargeable Is the device rechargeable
 */
@ConsistentCopyVisibility
@Serializable(with = ProductInfoSerializer::class)
data class ProductInfo internal constructor(
    internal val productInfo: LdsProductInfo,
) {
    /**
     * Enumeration based on the HI Product Type Enumeration format
     */
    val hiType: String = productInfo.hiType

    /**
     * Is the device rechargeable
     */
    val isRechargeable: Boolean = productInfo.isRechargeable
}
