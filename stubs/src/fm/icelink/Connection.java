/* Stand-in for the IceLink SDK (not served by any registry): a peer connection. It has no ICE, DTLS or media
 * transport: both peers subscribe to one channel of the WebSync signalling server, announce themselves
 * ("hello", answered by "ack"), and the data channels are carried there as base64 messages
 * ({"type":"data","label":...,"data":...}). A peer that closes says "bye". Messages are sent in order
 * from a thread of the connection, since the WebSync client hands received messages over on its own
 * reading thread. */
package fm.icelink;

import android.util.Base64;

import fm.websync.Client;
import fm.websync.PublishArgs;
import fm.websync.SubscribeArgs;
import fm.websync.SubscribeReceiveArgs;
import fm.websync.UnsubscribeArgs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class Connection {
    private final Client client;
    private final String channel;
    private final DataStream dataStream;
    private final List<IAction1<Connection>> onStateChange = new CopyOnWriteArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile ConnectionState state = ConnectionState.New;
    private volatile Error error;
    private IceServer[] iceServers = new IceServer[0];

    public Connection(Client client, String channel, DataStream dataStream) {
        this.client = client;
        this.channel = channel;
        this.dataStream = dataStream;
        for (DataChannel dataChannel : dataStream.getChannels()) dataChannel.attach(this);
    }

    public void setIceServers(IceServer[] iceServers) {
        this.iceServers = iceServers;
    }

    public IceServer[] getIceServers() {
        return iceServers;
    }

    public ConnectionState getState() {
        return state;
    }

    public Error getError() {
        return error;
    }

    public void addOnStateChange(IAction1<Connection> action) {
        onStateChange.add(action);
    }

    /** Joins the channel and says hello; resolves once joined, the state turns Connected when a peer answers. */
    public Future<Object> connect() {
        Promise<Object> promise = new Promise<>();
        if (client == null || !client.getIsConnected()) {
            fail("signalling client not connected");
            promise.reject(new IllegalStateException("signalling client not connected"));
            return promise;
        }
        setState(ConnectionState.Initializing);
        SubscribeArgs args = new SubscribeArgs(channel);
        args.setOnReceive(this::receive);
        args.setOnSuccess(success -> {
            // The channels first: once the state is Connecting, the peer's answer may connect them.
            for (DataChannel dataChannel : dataStream.getChannels()) dataChannel.setState(DataChannelState.Connecting);
            setState(ConnectionState.Connecting);
            publish("hello", null, null);
            promise.resolve(null);
        });
        args.setOnFailure(failure -> {
            fail(failure.getException().getMessage());
            promise.reject(failure.getException());
        });
        client.subscribe(args);
        return promise;
    }

    /** Says bye and leaves the channel. */
    public Future<Object> close() {
        Promise<Object> promise = new Promise<>();
        if (state != ConnectionState.Closed) setState(ConnectionState.Closing);
        publish("bye", null, null);
        sender.execute(() -> {
            UnsubscribeArgs args = new UnsubscribeArgs(channel);
            client.unsubscribe(args);
            closed(ConnectionState.Closed);
            promise.resolve(null);
        });
        sender.shutdown();
        return promise;
    }

    void send(String label, byte[] data) {
        publish("data", label, Base64.encodeToString(data, Base64.NO_WRAP));
    }

    private void publish(String type, String label, String data) {
        String json;
        try {
            json = new JSONObject().put("type", type).put("label", label).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (!sender.isShutdown()) sender.execute(() -> client.publish(new PublishArgs(channel, json)));
    }

    private void receive(SubscribeReceiveArgs args) {
        if (args.getWasSentByMe()) return;
        try {
            JSONObject message = new JSONObject(args.getDataJson());
            switch (message.getString("type")) {
                case "hello":
                    publish("ack", null, null);
                    connected();
                    break;
                case "ack":
                    connected();
                    break;
                case "bye":
                    closed(ConnectionState.Closed);
                    break;
                case "data":
                    for (DataChannel dataChannel : dataStream.getChannels()) {
                        if (dataChannel.getLabel().equals(message.getString("label"))) {
                            dataChannel.receive(Base64.decode(message.getString("data"), Base64.NO_WRAP));
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Not a message of a peer connection.
        }
    }

    private void connected() {
        if (state != ConnectionState.Connecting) return;
        for (DataChannel dataChannel : dataStream.getChannels()) dataChannel.setState(DataChannelState.Connected);
        setState(ConnectionState.Connected);
    }

    private void fail(String description) {
        error = new Error(description);
        setState(ConnectionState.Failed);
    }

    private void closed(ConnectionState newState) {
        if (state == ConnectionState.Closed) return;
        for (DataChannel dataChannel : dataStream.getChannels()) dataChannel.setState(DataChannelState.Closed);
        setState(newState);
    }

    private void setState(ConnectionState newState) {
        if (state == newState) return;
        state = newState;
        for (IAction1<Connection> action : onStateChange) action.invoke(this);
    }
}
