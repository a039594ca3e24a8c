/*
 * Records what is known of one device: its features and private label, whether it is paired and
 * binaurally fitted, whether it supports persistency, and optional limits on persisted custom
 * presets. Instances are fixed once built and compare by value across all seven fields. The
 * feature set and private label must be non-null, and the two limits may be null.
 */
package com.galvemex.remotecontrol;

/**
 * @brief What the remote control knows of one initialized device.
 */
public final class DeviceInfo {

    /**
     * supportedFeatures and privateLabel are dereferenced by equals and hashCode, so they must not
     * be null; both limits may be null.
     */
    public DeviceInfo(
            SupportedFeatures supportedFeatures,
            DevicePrivateLabel privateLabel,
            boolean isPaired,
            boolean isBinaurallyFitted,
            boolean supportsPersistency,
            Integer persistableCustomPresetsLimit,
            Integer persistableCustomPresetsPerBaseLimit) {
        this.supportedFeatures = supportedFeatures;
        this.privateLabel = privateLabel;
        this.isPaired = isPaired;
        this.isBinaurallyFitted = isBinaurallyFitted;
        this.supportsPersistency = supportsPersistency;
        this.persistableCustomPresetsLimit = persistableCustomPresetsLimit;
        this.persistableCustomPresetsPerBaseLimit = persistableCustomPresetsPerBaseLimit;
    }



    public SupportedFeatures getSupportedFeatures() {
        return supportedFeatures;
    }

    public DevicePrivateLabel getPrivateLabel() {
        return privateLabel;
    }

    public boolean getIsPaired() {
        return isPaired;
    }

    public boolean getIsBinaurallyFitted() {
        return isBinaurallyFitted;
    }

    public boolean getSupportsPersistency() {
        return supportsPersistency;
    }

    /**
     * Null means the limit is absent, which is kept distinct from a limit of 0 because the value
     * is boxed.
     */
    public Integer getPersistableCustomPresetsLimit() {
        return persistableCustomPresetsLimit;
    }

    public Integer getPersistableCustomPresetsPerBaseLimit() {
        return persistableCustomPresetsPerBaseLimit;
    }

    final SupportedFeatures supportedFeatures;

    final DevicePrivateLabel privateLabel;

    final boolean isPaired;

    final boolean isBinaurallyFitted;

    final boolean supportsPersistency;

    final Integer persistableCustomPresetsLimit;

    final Integer persistableCustomPresetsPerBaseLimit;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo o = (DeviceInfo) other;
        // Features are compared by their own equals, the private label by enum identity and the
        // three flags as primitives.
        return this.supportedFeatures.equals(o.supportedFeatures) &&
            this.privateLabel == o.privateLabel &&
            this.isPaired == o.isPaired &&
            this.isBinaurallyFitted == o.isBinaurallyFitted &&
            this.supportsPersistency == o.supportsPersistency &&
            java.util.Objects.equals(this.persistableCustomPresetsLimit, o.persistableCustomPresetsLimit) &&
            java.util.Objects.equals(this.persistableCustomPresetsPerBaseLimit, o.persistableCustomPresetsPerBaseLimit);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + supportedFeatures.hashCode();
        __result = 31 * __result + privateLabel.hashCode();
        // At the flag steps, paired alone weighs 961, fitted alone 31 and persistency alone 1, so
        // every combination of the three flags adds a distinct amount.
        __result = 31 * __result + (isPaired ? 1 : 0);
        __result = 31 * __result + (isBinaurallyFitted ? 1 : 0);
        __result = 31 * __result + (supportsPersistency ? 1 : 0);
        // A null limit and a limit of 0 both add 0 here, so they hash alike, but equals still
        // tells them apart because Objects.equals(null, 0) is false.
        __result = 31 * __result + (persistableCustomPresetsLimit == null ? 0 : persistableCustomPresetsLimit.hashCode());
        __result = 31 * __result + (persistableCustomPresetsPerBaseLimit == null ? 0 : persistableCustomPresetsPerBaseLimit.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "supportedFeatures=" + supportedFeatures +
                "," + "privateLabel=" + privateLabel +
                "," + "isPaired=" + isPaired +
                "," + "isBinaurallyFitted=" + isBinaurallyFitted +
                "," + "supportsPersistency=" + supportsPersistency +
                "," + "persistableCustomPresetsLimit=" + persistableCustomPresetsLimit +
                "," + "persistableCustomPresetsPerBaseLimit=" + persistableCustomPresetsPerBaseLimit +
        "}";
    }

}
