/* Stand-in for the IceLink SDK (not served by any registry): a message received on a data channel. */
package fm.icelink;

public class DataChannelReceiveArgs {
    private final DataBuffer dataBytes;

    DataChannelReceiveArgs(DataBuffer dataBytes) {
        this.dataBytes = dataBytes;
    }

    public DataBuffer getDataBytes() {
        return dataBytes;
    }
}
