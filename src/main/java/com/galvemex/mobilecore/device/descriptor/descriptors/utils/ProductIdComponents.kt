package com.galvemex.mobilecore.device.descriptor.descriptors.utils

import com.galvemex.mobilecore.device.descriptor.getLength

/**
 * A version of two components, ordered by major, then minor.
 */
data class Version(val major: Int, val minor: Int) : Comparable<Version> {
    override fun compareTo(other: Version): Int = compareValuesBy(this, other, Version::major, Version::minor)

    override fun toString(): String = "$major.$minor"
}

/**
 * The hardware type part of a product id, stored as [LENGTH] ASCII bytes.
 */
data class ProductType(val value: String) {
    init {
        require(value.length <= LENGTH) { "Product type \"$value\" is longer than $LENGTH" }
    }

    val asUByteArray: UByteArray
        get() = value.toByteArray(Charsets.US_ASCII).toUByteArray().copyOf(LENGTH)

    override fun toString(): String = value

    companion object {
        const val LENGTH = 12

        fun from(data: UByteArray): ProductType =
            ProductType(data.toByteArray().toString(Charsets.US_ASCII).trimEnd('\u0000'))
    }
}

/**
 * The firmware version part of a product id, one byte a component.
 */
data class ProductVersion(val major: Int, val minor: Int, val patch: Int, val build: Int) {
    val asUByteArray: UByteArray
        get() = ubyteArrayOf(major.toUByte(), minor.toUByte(), patch.toUByte(), build.toUByte())

    override fun toString(): String = "$major.$minor.$patch.$build"

    companion object {
        const val LENGTH = 4

        fun from(data: UByteArray): ProductVersion =
            ProductVersion(data[0].toInt(), data[1].toInt(), data[2].toInt(), data[3].toInt())
    }
}

data class ProductIdComponents(val productType: ProductType, val productVersion: ProductVersion)

/**
 * Rejects a string value longer than the descriptor field at [positionRange].
 */
open class LengthValidator(value: String, positionRange: IntRange) {
    init {
        require(value.length <= positionRange.getLength()) {
            "\"$value\" is longer than ${positionRange.getLength()} characters"
        }
    }
}
