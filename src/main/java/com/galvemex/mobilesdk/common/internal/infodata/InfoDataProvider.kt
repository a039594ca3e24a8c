package com.galvemex.mobilesdk.common.internal.infodata

import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.common.ProductId

/** The binaural compatibility version of a product: devices of one pair must share it. */
internal data class CompatibilityDefinition(val binauralHiCompatibilityVersion: String?)

/** Reads product data from the info repository. */
internal interface InfoDataProvider {
    fun getCompatibilityDefinition(serialNumber: ProductId, firmwareVersion: String?): CompatibilityDefinition?
}

/**
 * Reads the compatibility definition of a product from the info repository, keyed by the product's
 * hardware type and firmware version, with the base firmware version as fallback.
 */
internal class InfoDataProviderImpl(
    private val infoRepository: InfoRepositoryForwardCompatibilityDecorator
) : InfoDataProvider {
    override fun getCompatibilityDefinition(serialNumber: ProductId, firmwareVersion: String?): CompatibilityDefinition? =
        infoRepository.getInfoItem(
            productKey = serialNumber.hardwareType,
            productVersion = serialNumber.firmwareVersion.toString(),
            itemKey = BINAURAL_HI_COMPATIBILITY_VERSION,
            baseProductVersion = firmwareVersion
        )?.let { CompatibilityDefinition(it) }

    private companion object {
        const val BINAURAL_HI_COMPATIBILITY_VERSION = "BinauralHiCompatibilityVersion"
    }
}
