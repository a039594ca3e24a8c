package com.galvemex.remotecontrol;

/**
 * @brief A paired device. Consists of a device and the crossside value from the pairing (latter needed to identify the left/right side).
 */
public final class PairedDevice {

    /**
     * Defines no equals or hashCode, so two instances compare by identity even when they hold the
     * same device and side.
     */
    public PairedDevice(
            Device device,
            CrosSideBox crosSide) {
        this.device = device;
        this.crosSide = crosSide;
    }



    public Device getDevice() {
        return device;
    }

    public CrosSideBox getCrosSide() {
        return crosSide;
    }

    final Device device;

    final CrosSideBox crosSide;

    @Override
    public String toString() {
        return "PairedDevice{" +
                "device=" + device +
                "," + "crosSide=" + crosSide +
        "}";
    }

}
