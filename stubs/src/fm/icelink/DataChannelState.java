/* Stand-in for the IceLink SDK (not served by any registry): the states of a data channel. */
package fm.icelink;

public enum DataChannelState {
    New, Connecting, Connected, Closing, Closed, Failed
}
