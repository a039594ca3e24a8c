/* Stand-in for the IceLink SDK (not served by any registry): the data stream of a connection, holding its
 * data channels. */
package fm.icelink;

public class DataStream {
    private final DataChannel[] channels;

    public DataStream(DataChannel... channels) {
        this.channels = channels;
    }

    public DataChannel[] getChannels() {
        return channels;
    }
}
