/*
 * Wraps one feature's Properties, defaulting to an empty Properties rather than null.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.data

data class Features(
    val properties: Properties? = Properties()
)
