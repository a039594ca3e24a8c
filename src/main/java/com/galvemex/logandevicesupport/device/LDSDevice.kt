/*
 * Describes one hearing device by name, product ids, label, firmware versions, side and private
 * label, but identity rests on the serial number alone.
 */
package com.galvemex.logandevicesupport.device

data class LDSDevice(
    val bluetoothName: String,
    val productId: ProductId,
    val baseProductId: ProductId?,
    val deviceLabel: String,
    /**
     *  device-specific serial number
     */
    val serialNumber: String,
    val samMinorVersion: Int,
    val samMajorVersion: Int,
    val side: Side,
    val privateLabel: PrivateLabel,
    val mainBrand: MainBrand = MainBrand.Unknown,
) {

    /**
     * Replaces the generated data-class equality, so two devices with the same serial number are
     * equal even when every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is LDSDevice) {
            false
        } else {
            this.serialNumber == other.serialNumber
        }
    }

    /**
     * Uses only the serial number so that it stays consistent with equals; per-device maps keyed
     * by LDSDevice merge such entries.
     */
    override fun hashCode(): Int {
        return serialNumber.hashCode()
    }
}
