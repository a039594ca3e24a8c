/*
 * Edits a device identification byte buffer in place: the update-state byte at offset 0x4C, the
 * version at offset 38, and a base product id split into a space-padded 12-byte type at offset 42
 * plus a version at 0x36. Each version is written as one byte per dot-separated number. The apply
 * methods wrap their work in runCatching, so errors, including index errors, come back as a failed
 * Result instead of being thrown, and bytes written before a failure stay changed.
 */
package com.galvemex.firmwareupdate.update

import com.galvemex.firmwareupdate.errors.UpdateError
import com.galvemex.firmwareupdate.helpers.ProductIdParser
import com.galvemex.firmwareupdate.model.DeviceUpdateState

internal data class IdentificationEditor(private val identification: UByteArray) {
    companion object {
        private const val BASE_PRODUCT_TYPE_START_POSITION = 42

        /**
         * The version position in the identification
         */
        private const val VERSION_INFO_POSITION = 38

        /**
         * The basic product version position in the identification
         */
        private const val BASE_PRODUCT_VERSION_START_POSITION = 0x36

        /**
         * The state position in the identification
         */
        private const val STATE_POSITION = 0x4C
    }

    /**
     * Read the current [DeviceUpdateState] at [IdentificationEditor.STATE_POSITION]
     * @return the device's [DeviceUpdateState] or null if not found
     */

    fun readDeviceState(): DeviceUpdateState? {
        val currentIdentStateByte = identification
            .getOrNull(STATE_POSITION)
            ?.toInt()
            ?.and(0xFF)

        // Returns null when the array is shorter than 0x4C + 1 bytes or when no DeviceUpdateState
        // has that byte value.
        return DeviceUpdateState
            .entries
            .find {
                it.value == currentIdentStateByte
            }
    }

    /**
     * Write a new [DeviceUpdateState] at [IdentificationEditor.STATE_POSITION]
     * @param state a new state step to be written in the identification
     */
    fun applyDeviceState(state: DeviceUpdateState) = runCatching {
        if (STATE_POSITION >= identification.size) {
            throw UpdateError.InvalidConfig("Invalid statePosition: $STATE_POSITION")
        }
        // toUByte keeps only the low 8 bits of the state value.
        identification[STATE_POSITION] = state.value.toUByte()
    }

    fun applyVersion(version: String) = runCatching {
        applyVersionInfo(VERSION_INFO_POSITION, version, identification)
    }

    fun applyBaseProductId(baseProductId: String) = runCatching {
        val productId = ProductIdParser.parseProductId(baseProductId)
            ?: throw UpdateError.InvalidConfig("Invalid ProductId format for $baseProductId")
        val bytesToWrite = productId.deviceType.toByteArray().run {
            this.copyOf(this.size)
        }
        // Example: device type ABC encodes to 3 bytes, so 9 spaces are prepended and the type
        // fills offsets 42..53, ending just before the version at 0x36 (54); a type longer than 12
        // bytes makes repeat throw, which runCatching turns into a failure.
        val shiftSize = 12 - bytesToWrite.size

        // The device type is left-padded with spaces to 12 bytes
        (" ".repeat(shiftSize) + productId.deviceType).toByteArray().run {
            this.copyOf(this.size)
        }.asUByteArray().forEachIndexed { index, ubyte ->
            identification[index + BASE_PRODUCT_TYPE_START_POSITION] = ubyte
        }

        applyVersionInfo(
            BASE_PRODUCT_VERSION_START_POSITION,
            productId.version,
            identification,
        )
    }

    fun toUByteArray(): UByteArray = identification.toUByteArray()

    private fun applyVersionInfo(
        at: Int,
        version: String,
        identification: UByteArray,
    ): UByteArray {
        val versions = version.split(".").map { it.toIntOrNull() }
        // Both checks run before any write, so a size failure or an unparsable component leaves
        // the array untouched. Example: 1.2.3 at offset 38 writes 1, 2 and 3 to offsets 38..40; a
        // value above 255 keeps only its low 8 bits.
        if (identification.size < at || identification.size < versions.size + at) {
            throw UpdateError.Write(message = "Unexpected identification size: ${identification.size}")
        }

        versions.forEach {
            if (it == null) {
                throw UpdateError.InvalidConfig("version $version components cannot be parsed to int")
            }
        }

        versions.filterNotNull().map { it.toUByte() }.forEachIndexed { idx, byte ->
            identification[idx + at] = byte
        }

        return identification
    }
}
