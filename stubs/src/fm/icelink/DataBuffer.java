/* Stand-in for the IceLink SDK (not served by any registry): bytes sent or received on a data channel. */
package fm.icelink;

public class DataBuffer {
    private final byte[] data;

    private DataBuffer(byte[] data) {
        this.data = data;
    }

    public static DataBuffer wrap(byte[] data) {
        return new DataBuffer(data);
    }

    public byte[] getData() {
        return data;
    }
}
