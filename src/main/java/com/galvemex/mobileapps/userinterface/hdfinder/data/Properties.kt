/*
 * Carries a feature's Address, defaulting to an empty Address instead of null.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.data

data class Properties(
    val address: Address? = Address()
)
