package com.galvemex.firmwareupdate

/**
 * Access to the product info database, handed in by the caller of [FirmwareUpdateComponent.configure].
 */
interface InfoAccess {
    /** The item (an XML document) stored for the product version under itemKey. */
    fun getInfoItem(productKey: String, productVersion: String, baseProductVersion: String, itemKey: String): String

    /** The versions the database holds for the product. */
    fun getProductVersions(productKey: String): List<String>
}
