/*
 * Holds media-quality counters (PLI, NACK and packets lost) and four limitation durations for a
 * diagnostic report, and renders them as JSON. Each duration starts at -1 to mark it as not
 * recorded, and toJson writes a duration only when it is zero or more. The three counters are
 * always written. The instance toJson hands off to the static one, which fills the key/value map
 * inside a callback given to JsonSerializer.serializeObject.
 */
package fm.liveswitch;

import java.util.HashMap;

/**
 * The counters start at zero by Java field defaults, so a written zero cannot be told apart from a
 * counter that was never set.
 */
class MediaStatsDetails extends DiagnosticDetails {

    private long _pliCount;
    public long getPliCount() { return _pliCount; }

    private long _nackCount;
    public long getNackCount() { return _nackCount; }

    private int _packetsLost;
    public int getPacketsLost() {
        return _packetsLost;
    }

    private double _bandwidthLimitationDuration;
    public double getBandwidthLimitationDuration() {
        return _bandwidthLimitationDuration;
    }

    private double _cpuLimitationDuration;
    public double getCpuLimitationDuration() {
        return _cpuLimitationDuration;
    }

    private double _noLimitationDuration;
    public double getNoLimitationDuration() {
        return _noLimitationDuration;
    }

    private double _otherLimitationDuration;
    public double getOtherLimitationDuration() {
        return _otherLimitationDuration;
    }

    @Override
    public DiagnosticDetailsType getDetailType() {
        return DiagnosticDetailsType.MediaStats;
    }

    /**
     * -1 is the "not recorded" marker that the >= 0 checks in toJson rely on. Changing this
     * default would cause the durations to be emitted.
     */
    public MediaStatsDetails() {
        setBandwidthLimitationDuration(-1);
        setCpuLimitationDuration(-1);
        setNoLimitationDuration(-1);
        setOtherLimitationDuration(-1);
    }

    @Override
    public String getInfo() {
        return "Media Stats";
    }

    public void setPliCount(final long value) {
        _pliCount = value;
    }

    public void setNackCount(final long value) {
        _nackCount = value;
    }

    public void setPacketsLost(final int value) {
        _packetsLost = value;
    }

    /**
     * The duration setters are package-private, so only code inside fm.liveswitch can record
     * durations, while the counter setters are public.
     */
    void setBandwidthLimitationDuration(final double value) {
        _bandwidthLimitationDuration = value;
    }

    void setCpuLimitationDuration(final double value) {
        _cpuLimitationDuration = value;
    }

    void setNoLimitationDuration(final double value) {
        _noLimitationDuration = value;
    }

    void setOtherLimitationDuration(final double value) {
        _otherLimitationDuration = value;
    }

    /**
     * The callback reads every value through the captured details argument, not through its own
     * target parameter. Each value is wrapped in a Nullable type before it is serialized.
     */
    public static String toJson(final MediaStatsDetails details) {
        return JsonSerializer.serializeObject(details, new IAction2<MediaStatsDetails, HashMap<String, String>>() {
            @Override
            public void invoke(MediaStatsDetails target, HashMap<String, String> dict) {
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "pliCount", JsonSerializer.serializeLong(new NullableLong(details.getPliCount())));
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "nackCount", JsonSerializer.serializeLong(new NullableLong(details.getNackCount())));
                HashMapExtensions.set(HashMapExtensions.getItem(dict), "packetsLost", JsonSerializer.serializeInteger(new NullableInteger(details.getPacketsLost())));
                // A duration of 0 passes this check and is written as a key. The constructor's -1
                // fails it, so the key is left out of the JSON entirely.
                if (details.getBandwidthLimitationDuration() >= 0) {
                    HashMapExtensions.set(HashMapExtensions.getItem(dict), "bandwidthLimitationDuration", JsonSerializer.serializeDouble(new NullableDouble(details.getBandwidthLimitationDuration())));
                }
                if (details.getCpuLimitationDuration() >= 0) {
                    HashMapExtensions.set(HashMapExtensions.getItem(dict), "cpuLimitationDuration", JsonSerializer.serializeDouble(new NullableDouble(details.getCpuLimitationDuration())));
                }
                if (details.getNoLimitationDuration() >= 0) {
                    HashMapExtensions.set(HashMapExtensions.getItem(dict), "noLimitationDuration", JsonSerializer.serializeDouble(new NullableDouble(details.getNoLimitationDuration())));
                }
                if (details.getOtherLimitationDuration() >= 0) {
                    HashMapExtensions.set(HashMapExtensions.getItem(dict), "otherLimitationDuration", JsonSerializer.serializeDouble(new NullableDouble(details.getOtherLimitationDuration())));
                }
            }
        });
    }

    /**
     * Forwards to the static form, so both entry points produce the same JSON.
     */
    @Override
    public String toJson() {
        return MediaStatsDetails.toJson(this);
    }

}
