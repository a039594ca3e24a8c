package com.galvemex.firmwareupdate.helpers

/**
 * A product id "deviceType;version" split into its two parts.
 */
data class ProductId(val deviceType: String, val version: String)
