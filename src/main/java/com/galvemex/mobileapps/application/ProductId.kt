/*
 * Pairs a firmware version with a hardware type as one value-compared product identifier.
 */
package com.galvemex.mobileapps.application

data class ProductId(val firmwareVersion: String, val hardwareType: String)
