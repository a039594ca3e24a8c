package com.galvemex.firmwareupdate.update.model

import com.galvemex.firmwareupdate.helpers.ProductId
import com.galvemex.firmwareupdate.helpers.ProductIdParser
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData

/**
 * @property oldProductId Full productId corresponding to the product before firmware update.
 * @property newProductId Full productId corresponding to the product that will be installed after firmware update.
 * @property serialNumber Serial number of product that will be updated.
 * @property newFirmwareData Firmware update data of the new firmware.
 */
internal data class FirmwareItem(
    val oldProductId: String,
    val newProductId: String,
    val serialNumber: String,
    val newFirmwareData: NewFirmwareUpdateData,
) {

    /**
     * Parsed [ProductId] of [newProductId].
     */
    private val newProductIdParsed = ProductIdParser.parseProductId(newProductId)

    /**
     * Uses the parsed version when newProductId parses, otherwise the whole newProductId string;
     * parsing runs once when the item is constructed.
     */
    val newVersion: String
        get() = newProductIdParsed?.version ?: newProductId
}
