/* Stand-in for the LiveSwitch SDK (not served by any registry): an encoding the local video may use; the project passes it
 * on unread. */
package fm.liveswitch;

public class VideoEncodingConfig {
}
