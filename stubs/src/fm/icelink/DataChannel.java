/* Stand-in for the IceLink SDK (not served by any registry): a data channel of a connection, named by its
 * label. Its connection carries what it sends to the channel of the same label on the other peer and
 * sets its state as the connection goes up and down. */
package fm.icelink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataChannel {
    private final String label;
    private final List<IAction1<DataChannel>> onStateChange = new CopyOnWriteArrayList<>();
    private volatile IAction1<DataChannelReceiveArgs> onReceive;
    private volatile DataChannelState state = DataChannelState.New;
    private volatile Connection connection;

    public DataChannel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public DataChannelState getState() {
        return state;
    }

    public void setOnReceive(IAction1<DataChannelReceiveArgs> onReceive) {
        this.onReceive = onReceive;
    }

    public void addOnStateChange(IAction1<DataChannel> action) {
        onStateChange.add(action);
    }

    public void removeOnStateChange(IAction1<DataChannel> action) {
        onStateChange.remove(action);
    }

    /** Sends the bytes to the other peer; dropped unless the channel is connected. */
    public void sendDataBytes(DataBuffer dataBytes) {
        Connection c = connection;
        if (state == DataChannelState.Connected && c != null) c.send(label, dataBytes.getData());
    }

    void attach(Connection connection) {
        this.connection = connection;
    }

    void setState(DataChannelState newState) {
        if (state == newState) return;
        state = newState;
        for (IAction1<DataChannel> action : onStateChange) action.invoke(this);
    }

    void receive(byte[] data) {
        IAction1<DataChannelReceiveArgs> action = onReceive;
        if (action != null) action.invoke(new DataChannelReceiveArgs(DataBuffer.wrap(data)));
    }
}
