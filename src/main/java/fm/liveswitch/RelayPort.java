package fm.liveswitch;

/**
 * Represents a port on a WebSocket receiver relay.
 */
public class RelayPort {
    private WebSocketReceiverRelay __relay;

    /**
     * Posts a message through the relay for this port.
     *
     * @param e The message arguments.
     */
    public void postMessage(WebSocketReceiveArgs e) {
        // This port is passed along so the relay can associate the message with it.
        __relay.postMessage(e, this);
    }

    public RelayPort(WebSocketReceiverRelay relay) {
        __relay = relay;
    }

    public void addEventListener(IAction1<WebSocketReceiveArgs> listener) {
        // Registration is tied to this port as well as the listener.
        __relay.addEventListener(listener, this);
    }

    public void removeEventListener(IAction1<WebSocketReceiveArgs> listener) {
        __relay.removeEventListener(listener, this);
    }
}
