package com.galvemex.mobilesdk.requiredinterface

/**
 * Gives the SDK the items of the product information database.
 */
interface InfoRepository {
    fun getInfoItem(productKey: String, productVersion: String, itemKey: String): String?

    fun getProductVersions(productKey: String): ArrayList<String>
}
