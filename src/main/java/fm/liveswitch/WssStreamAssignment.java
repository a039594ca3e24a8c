/*
 * Supplies negative sentinel values marking a stream as unassigned, terminally rejected, or
 * rejected at channel capacity.
 */
package fm.liveswitch;

abstract class WssStreamAssignment {
    public static int getRejectedChannelAtCapacity() {
        return -3;
    }

    public static int getTerminallyRejected() {
        return -2;
    }

    public static int getUnassigned() {
        return -1;
    }
}
