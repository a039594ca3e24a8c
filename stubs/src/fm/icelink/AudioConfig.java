/* Stand-in for the IceLink SDK (not served by any registry): the clock rate and channel count of an audio stream. */
package fm.icelink;

public class AudioConfig {
    private final int clockRate;
    private final int channelCount;

    public AudioConfig(int clockRate, int channelCount) {
        this.clockRate = clockRate;
        this.channelCount = channelCount;
    }

    public int getClockRate() {
        return clockRate;
    }

    public int getChannelCount() {
        return channelCount;
    }
}
