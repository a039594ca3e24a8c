/* Stand-in for the LiveSwitch SDK (not served by any registry): an encoding a remote peer offers; the project passes it on
 * unread. */
package fm.liveswitch;

public class EncodingInfo {
}
