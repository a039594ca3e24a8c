/* Stand-in for the LiveSwitch SDK (not served by any registry): the states of a peer connection. */
package fm.liveswitch;

public enum ConnectionState {
    New,
    Initializing,
    Connecting,
    Connected,
    Failing,
    Failed,
    Closing,
    Closed
}
