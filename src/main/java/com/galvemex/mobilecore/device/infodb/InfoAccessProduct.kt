package com.galvemex.mobilecore.device.infodb

/**
 * A product of the info database: its key and version.
 */
public data class InfoAccessProduct(val key: String, val version: String?)
