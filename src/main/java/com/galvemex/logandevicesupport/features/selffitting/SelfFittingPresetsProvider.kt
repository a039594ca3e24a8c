/*
 * Reads self-fitting preset data for a device from the HD info that the device IO instance's
 * infoProvider supplies: equalizer band mappings, x-domain characteristics, and a validity check
 * for a loudness and tilt pair. If any step of that lookup is missing, the lists come back empty
 * after an error is logged, and the check returns false. A fixed default characteristic is also
 * available without a device.
 */
package com.galvemex.logandevicesupport.features.selffitting

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.utilities.toPublic

class SelfFittingPresetsProvider {
    private val privacyLogger: PrivacyLogger
        get() {
            return getDeviceIoInstance().privacyLogger
        }

    private val defaultXDomMaxChar = 1.0
    private val characteristicCount = 20

    fun getEqualizerBandMapping(device: LDSDevice, tilt: Int): List<Int> {
        val equalizerBandMapping =
            getDeviceIoInstance().infoProvider.getHdInfo(device)?.equalizerBandMapping?.getBandMapping(
                tilt
            )
        // Null covers both missing HD info for the device and no mapping for this tilt. In either
        // case callers get an empty list, never null.
        if (equalizerBandMapping != null) {
            return equalizerBandMapping
        } else {
            privacyLogger.error(
                this.getTAG(),
                "SelfFittingPresetsProvider::getEqualizerBandMapping Invalid input tilt = $tilt".toPublic()
            )
            return listOf()
        }
    }

    fun getCharacteristic(device: LDSDevice, loudness: Int, tilt: Int): List<Double> {
        val characteristic =
            getDeviceIoInstance().infoProvider.getHdInfo(device)?.xDomainCharacteristics?.getCharacteristic(
                loudness,
                tilt
            )
        // As with the band mapping, a null here may mean missing HD info or characteristics, not
        // only a bad loudness or tilt.
        if (characteristic != null) {
            return characteristic
        } else {
            privacyLogger.error(
                this.getTAG(),
                "SelfFittingPresetsProvider::getCharacteristic Invalid input loudness = $loudness tilt = $tilt".toPublic()
            )
            return listOf()
        }
    }

    /**
     * Returns false when the device has no HD info or no x-domain characteristics, as well as when
     * the characteristics reject the pair.
     */
    fun areSettingsValid(device: LDSDevice, loudness: Int, tilt: Int): Boolean {
        return getDeviceIoInstance().infoProvider.getHdInfo(device)?.xDomainCharacteristics?.hasValidSettings(
            loudness,
            tilt
        ) ?: false
    }

    /**
     * Builds a new mutable list of characteristicCount entries, each set to defaultXDomMaxChar,
     * which gives twenty values of 1.0.
     */
    fun getDefaultXDomMaxCharacteristic(): List<Double> {
        val list = ArrayList<Double>(characteristicCount)
        for (i in 0 until characteristicCount) {
            list.add(defaultXDomMaxChar)
        }
        return list
    }
}
