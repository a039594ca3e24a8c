/* Stand-in for the IceLink SDK (not served by any registry): the states of a peer connection. */
package fm.icelink;

public enum ConnectionState {
    New, Initializing, Connecting, Connected, Failing, Failed, Closing, Closed
}
